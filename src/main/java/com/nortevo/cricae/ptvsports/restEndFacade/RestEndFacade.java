/*
 * Runs one REST call per instance as an AsyncTask and reports results as a list of BaseModel, with
 * any failure carried as an ErrorModel entry rather than thrown. Callers construct it with a
 * callback, an id that names the URL path and cache key, an optional body, extras text and two
 * reply classes, then call getModel. getModel either starts the task or fills the list from the
 * SQLite cache or with a network error entry. doInBackground picks GET, POST, DELETE or PUT and
 * normalizes the reply; onPostExecute caches non-error lists, closes the spinner and calls the
 * callback with the id and list.
 */
package com.nortevo.cricae.ptvsports.restEndFacade;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.BufferingClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.InterceptingClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

public class RestEndFacade extends AsyncTask {
    /**
     * Called from onPostExecute, on the UI thread, with id and the finished list.
     */
    private IRestBase callback;
    /**
     * Used three ways: its text follows baseUrl to form the URL, it prefixes the cache key, and
     * the value getAds suppresses the progress dialog.
     */
    private Object id;
    private BaseModel param;
    /**
     * responseType is instantiated by getModel and decodes POST, PUT and DELETE replies; respType2
     * decodes only GET replies, for example an array class for a list reply.
     */
    private Class responseType, respType2;
    /**
     * Filled by getModel for cache or offline results, or by doInBackground, which returns it to
     * onPostExecute.
     */
    private ArrayList<BaseModel> response;
    /**
     * Raw decoded body of the exchange, converted into response after the method branch.
     */
    private Object obj;
    /**
     * Static, so every instance shares it; the id text is appended when urlMap has no entry.
     */
    private static String baseUrl = "http://adserver.example:2407/";

    /**
     * onPostExecute writes successful lists here and getModel reads them back when offline.
     */
    private DataBaseHandler databaseHandler;
    private Context context;
    private String extras;
    /**
     * Per-id URL and method overrides; with no entry, doInBackground uses baseUrl plus id and GET.
     */
    private Map<Object, String> urlMap;
    private Map<String, String> methodMap;
    private NetworkStateManager networkStateManager;
    /**
     * Built in the constructor, shown by onPreExecute and dismissed by onPostExecute.
     */
    private ProgressDialog mProgressDialog;
    /**
     * HTTP status and text captured by the error handlers, or resCode and displayMessage from a
     * DELETE reply; when errorCode is set, the catch in doInBackground reports it instead of -1.
     */
    private String errorCode,errorexception;
    private BufferedReader bufferedReader;
    private StringBuffer sbuf;
    private String line;
    String strUrl;

    /**
     * Only stores arguments and builds the spinner; no request runs until getModel calls execute.
     * setCancelable(false) keeps the user from dismissing the spinner while the call is in flight.
     */
    public RestEndFacade(IRestBase callback, Context context, Object id, BaseModel param, String extras, Class responseType, Class respType2) {
        networkStateManager = new NetworkStateManager();
        this.callback = callback;
        this.id = id;
        this.param = param;
        this.responseType = responseType;
        this.respType2 = respType2;
        this.context = context;
        this.extras = extras;
        response = new ArrayList<BaseModel>();
        urlMap = new HashMap<Object, String>();
        methodMap = new HashMap<String, String>();

        databaseHandler = new DataBaseHandler(this.context);
        mProgressDialog = new ProgressDialog(this.context);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    public BaseModel getModel() {
        BaseModel errModel;
        try {
            // A blank responseType instance decides the path: when isMandatory() is true the reply
            // never comes from the cache.
            errModel = (BaseModel) responseType.newInstance();
            if (errModel.isMandatory()) {
                if (networkStateManager.isOnline(context)) {
                    // Starts the task; results arrive later through the callback, and this method
                    // returns the blank instance.
                    execute();
                } else {
                    ErrorModel errorModel = new ErrorModel();
                    // Status -2 marks no connectivity; the catch below uses -1 for unexpected
                    // exceptions.
                    errorModel.setStatus(-2);
                    errorModel.setException("Network Error");
                    errModel = errorModel;
                    response.add(errModel);
                }
            } else {
                // isCacheValid returns false, so an online request always goes to the network and
                // the cache is read only offline.
                if (isCacheValid())
                    response = byteArrayToArrayList(databaseHandler.getModel(id.toString() + (param != null ? param.toString() : extras)));
                else {
                    if (networkStateManager.isOnline(context))
                        execute();
                    else {
                        // The cache key is id text plus param.toString(), or extras when param is
                        // null, the same key onPostExecute writes; e.g. id getAds with extras
                        // page=2 reads key getAdspage=2. A missing row gives an empty list.
                        response = byteArrayToArrayList(databaseHandler.getModel(id.toString() + (param != null ? param.toString() : extras)));
                        // Stale cached data is accepted at any age; only an absent row produces
                        // the network error entry.
                        if (response.isEmpty()) {
                            ErrorModel errorModel = new ErrorModel();
                            errorModel.setStatus(-2);
                            errorModel.setException("Network Error");
                            errModel = errorModel;
                            response.add(errModel);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Reached when responseType has no accessible no-arg constructor or is not a
            // BaseModel, or when execute is called a second time on this task, since an AsyncTask
            // runs only once; the list is replaced by one -1 entry.
            ErrorModel errorModel = new ErrorModel();
            errorModel.setStatus(-1);
            errorModel.setException(ex.toString());
            response = new ArrayList<BaseModel>();
            response.add(errorModel);
            errModel = errorModel;
        }
        return errModel;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The spinner is skipped for the getAds id, so ad fetches run without showing the dialog.
        if(!id.equals("getAds"))
            mProgressDialog.show();
    }

    @Override
    protected void onPostExecute(Object resultt) {
        // The yyyy-MM-dd HH:mm:ss format matches the shape of the default that
        // DataBaseHandler.getTimeStamp returns for a missing row.
        String timestamp = "";
        String patterns = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(patterns, Locale.getDefault());
        Date now = new Date();
        timestamp = dateFormat.format(now);

        // Serialized before the error check, but the bytes are stored only when the list is
        // non-empty and its first entry is not an ErrorModel.
        byte[] serialized = serializeArrayList((ArrayList<BaseModel>) resultt);
        String param2 = param != null ? param.toString() : extras;

        ArrayList<BaseModel> result = (ArrayList<BaseModel>) resultt;
        if (!result.isEmpty() && !(result.get(0) instanceof ErrorModel)) {
            // Stored with status 200 under id plus param text or extras, replacing any earlier row
            // for that key.
            databaseHandler.add(HttpURLConnection.HTTP_OK, id.toString() + param2, timestamp, serialized);
        }
        try {
            // Guarded because the dialog is never shown for getAds, and any exception from
            // dismissing is logged so the callback still runs.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("", "Progress Dialog Exception: " + e.getMessage());
        }
        // The callback gets the list whether or not it was cached, so an ErrorModel entry reaches
        // the caller here.
        callback.OnRestReceive(id, resultt);
    }

    @Override
    protected ArrayList<BaseModel> doInBackground(Object... params) {
        // The URL comes from urlMap keyed by id itself, else baseUrl followed by id text;
        // methodMap is keyed by id text instead.
        String strUrl = urlMap.get(id);
        strUrl = strUrl != null ? strUrl : baseUrl + id.toString();
        String method = methodMap.get(id.toString());
        method = method != null ? method : "get";
        Log.d("RestEndFacade:", strUrl + "?" + extras);

        try {
            RestTemplate restTemplate = new RestTemplate();
            // Gson maps JSON bodies to and from the model classes; the String converter handles
            // plain-text bodies.
            restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
            restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
            if (method.equalsIgnoreCase("get")) {
                HttpHeaders headers = new HttpHeaders();
                headers.set("Content-Type", "application/json");

                ClientHttpRequestInterceptor ri = new LoggingRequestInterceptor();
                List<ClientHttpRequestInterceptor> ris = new ArrayList<ClientHttpRequestInterceptor>();
                ris.add(ri);

                // hasError runs for every response: it records status code and text, reads the
                // body for the log, then returns false, so no status makes the template throw and
                // the body is always passed to the converter.
                ResponseErrorHandler responseErrorHandler = new ResponseErrorHandler() {
                    @Override
                    public boolean hasError(ClientHttpResponse response) throws IOException {
                        RestEndFacade.this.errorCode = String.valueOf(response.getStatusCode().value());
                        RestEndFacade.this.errorexception = response.getStatusText();

                        bufferedReader = new BufferedReader(new InputStreamReader(response.getBody()));
                        line="";
                        sbuf = new StringBuffer();

                        while ((line = bufferedReader.readLine()) != null)
                        {
                            sbuf.append(line);
                        }
                        Log.d("HttpLog", sbuf.toString());
                        return false;
                    }

                    @Override
                    public void handleError(ClientHttpResponse response) throws IOException {
                        bufferedReader = new BufferedReader(new InputStreamReader(response.getBody()));
                        line="";
                        sbuf = new StringBuffer();

                        while ((line = bufferedReader.readLine()) != null)
                        {
                            sbuf.append(line);
                        }
                        Log.d("HttpLog", sbuf.toString());
                    }
                };
                restTemplate.setErrorHandler(responseErrorHandler);

                SimpleClientHttpRequestFactory httpRequestFactory = new SimpleClientHttpRequestFactory();
                // Buffering keeps the response body in memory so it can be read more than once:
                // the logging interceptor and hasError both drain it before the converter decodes
                // it.
                BufferingClientHttpRequestFactory buffFactory = new BufferingClientHttpRequestFactory(httpRequestFactory);
                InterceptingClientHttpRequestFactory interceptingRequestFactory = new InterceptingClientHttpRequestFactory(buffFactory, ris);
                restTemplate.setRequestFactory(interceptingRequestFactory);

                // GET sends headers only and appends extras as the raw query string, e.g. extras
                // page=2 requests baseUrl + getAds?page=2; null extras appends the text null. The
                // reply is decoded as respType2.
                HttpEntity entity = new HttpEntity(headers);

                    // Send the entity via the rest template
                     obj = restTemplate.exchange(strUrl + "?" + extras, HttpMethod.GET, entity, respType2).getBody();


            } else if (method.equalsIgnoreCase("post")) {
                HttpHeaders headers = new HttpHeaders();
                headers.set("Content-Type", "application/json");

                ClientHttpRequestInterceptor ri = new LoggingRequestInterceptor();
                List<ClientHttpRequestInterceptor> ris = new ArrayList<ClientHttpRequestInterceptor>();
                ris.add(ri);

                ResponseErrorHandler responseErrorHandler = new ResponseErrorHandler() {
                    // Same as the GET handler except that the drained body is not logged.
                    @Override
                    public boolean hasError(ClientHttpResponse response) throws IOException {
                        RestEndFacade.this.errorCode = String.valueOf(response.getStatusCode().value());
                        RestEndFacade.this.errorexception = response.getStatusText();

                        BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody()));
                        line="";
                        sbuf = new StringBuffer();

                        while ((line = reader.readLine()) != null)
                        {
                            sbuf.append(line);
                        }
                        return false;
                    }

                    @Override
                    public void handleError(ClientHttpResponse response) throws IOException {
                        bufferedReader = new BufferedReader(new InputStreamReader(response.getBody()));
                        line="";
                        sbuf = new StringBuffer();

                        while ((line = bufferedReader.readLine()) != null)
                        {
                            sbuf.append(line);
                        }
                    }
                };
                restTemplate.setErrorHandler(responseErrorHandler);

                SimpleClientHttpRequestFactory httpRequestFactory = new SimpleClientHttpRequestFactory();
                BufferingClientHttpRequestFactory buffFactory = new BufferingClientHttpRequestFactory(httpRequestFactory);
                InterceptingClientHttpRequestFactory interceptingRequestFactory = new InterceptingClientHttpRequestFactory(buffFactory, ris);
                restTemplate.setRequestFactory(interceptingRequestFactory);

                // POST serializes param as the JSON body and decodes the reply as responseType;
                // extras is not sent.
                HttpEntity entity = new HttpEntity(param, headers);

                // Send the entity via the rest template
                obj = restTemplate.exchange(strUrl, HttpMethod.POST, entity, responseType).getBody();
            } else if (method.equalsIgnoreCase("delete")) {

                // DELETE bypasses RestTemplate and its interceptor: extras is written raw as the
                // request body, and the reply must be JSON carrying an isError boolean.
                Gson gson = new Gson();

                URL url = new URL(strUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                    urlConnection.setRequestMethod("DELETE");
                    urlConnection.setDoOutput(true);
                    OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());

                    out.write(extras);
                    out.flush();

                    // getInputStream throws for statuses of 400 and above, so those replies go
                    // straight to the outer catch.
                    int responseCode = urlConnection.getResponseCode();
                    BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder result = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        result.append(line).append('\n');
                    }

                    Log.d("ResponseDelete", result.toString());

                    // On 200 with isError false the whole body is decoded as responseType; with
                    // isError true, resCode and displayMessage become the reported status and
                    // text.
                    if(responseCode == HttpURLConnection.HTTP_OK){
                        JSONObject jsnObj = new JSONObject(result.toString());
                        if(!jsnObj.getBoolean("isError")){
                            obj = gson.fromJson(result.toString(), responseType);
                        }
                        else {
                            errorCode = jsnObj.getString("resCode");
                            errorexception = jsnObj.getString("displayMessage");
                            Log.d("ResponseDelete", "Failure Deletion: "+errorCode+" Exception: "+errorexception);
                        }
                    }
                    // obj stays null after a non-200 reply or an isError body, and the thrown
                    // IOException routes control to the catch below.
                    if (obj == null) {
                        throw new IOException("Deletion failed: " + responseCode);
                    }
                } finally {
                    // Runs even when writing, reading or JSON parsing throws.
                    urlConnection.disconnect();
                }


            }else{
                // Any other method name falls through to PUT, sending param as the body and
                // decoding the reply as responseType.
                HttpHeaders headers = new HttpHeaders();
                headers.set("Content-Type", "application/json");

                ClientHttpRequestInterceptor ri = new LoggingRequestInterceptor();
                List<ClientHttpRequestInterceptor> ris = new ArrayList<ClientHttpRequestInterceptor>();
                ris.add(ri);

                ResponseErrorHandler responseErrorHandler = new ResponseErrorHandler() {
                    @Override
                    public boolean hasError(ClientHttpResponse response) throws IOException {
                        RestEndFacade.this.errorCode = String.valueOf(response.getStatusCode().value());
                        RestEndFacade.this.errorexception = response.getStatusText();

                        bufferedReader = new BufferedReader(new InputStreamReader(response.getBody()));
                        line="";
                        sbuf = new StringBuffer();

                        while ((line = bufferedReader.readLine()) != null)
                        {
                            sbuf.append(line);
                        }
                        return false;
                    }

                    @Override
                    public void handleError(ClientHttpResponse response) throws IOException {
                        bufferedReader = new BufferedReader(new InputStreamReader(response.getBody()));
                        line="";
                        sbuf = new StringBuffer();

                        while ((line = bufferedReader.readLine()) != null)
                        {
                            sbuf.append(line);
                        }
                    }
                };
                restTemplate.setErrorHandler(responseErrorHandler);

                SimpleClientHttpRequestFactory httpRequestFactory = new SimpleClientHttpRequestFactory();
                BufferingClientHttpRequestFactory buffFactory = new BufferingClientHttpRequestFactory(httpRequestFactory);
                InterceptingClientHttpRequestFactory interceptingRequestFactory = new InterceptingClientHttpRequestFactory(buffFactory, ris);
                restTemplate.setRequestFactory(interceptingRequestFactory);

                HttpEntity entity = new HttpEntity(param, headers);

                // Send the entity via the rest template
                obj = restTemplate.exchange(strUrl, HttpMethod.PUT, entity, responseType).getBody();
            }

            // Normalizes the body: an array, such as a BaseModel subclass array, is copied into a
            // new list, an ArrayList is used as is, and anything else, null included, is appended
            // as one entry.
            if (obj instanceof Object[]) {
                response = new ArrayList<BaseModel>(Arrays.asList((BaseModel[]) obj));
            } else if (obj instanceof ArrayList) {
                response = (ArrayList<BaseModel>) obj;
            } else {
                response.add((BaseModel) obj);
            }
        } catch (Exception e) {
            ErrorModel errorModel = new ErrorModel();
            // When hasError or a DELETE reply has set errorCode, even for a 200 status, that code
            // and text are reported; otherwise -1 with the exception text, as for a connection
            // failure before any response arrives.
            if(errorCode!=null){
                errorModel.setStatus(Integer.parseInt(errorCode));
                errorModel.setException(errorexception);
            }
            else {
                errorModel.setStatus(-1);
                errorModel.setException(e.toString());
            }
            response.add(errorModel);
        }
        return response;
    }

    /**
     * Java-serializes the whole list; if any element is not Serializable the IOException is logged
     * and null is returned.
     */
    private byte[] serializeArrayList(ArrayList<BaseModel> obj) {
        byte[] serialized = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ObjectOutput oos = new ObjectOutputStream(out);
            oos.writeObject(obj);
            oos.close();
            serialized = out.toByteArray();
        } catch (IOException e) {
            Log.e("serializeObject", "error" + e);
        }
        return serialized;
    }

    /**
     * Never throws despite its signature: null input from a missing cache row, corrupt bytes or a
     * non-ArrayList object all yield an empty list, so callers test isEmpty rather than null.
     */
    private ArrayList byteArrayToArrayList(byte[] serialized) throws IOException, ClassNotFoundException {
        ArrayList arrayList = new ArrayList();
        try {

            ByteArrayInputStream in = new ByteArrayInputStream(serialized);
            ObjectInputStream ois = new ObjectInputStream(in);
            Object obj = ois.readObject();
            if (obj instanceof ArrayList) {
                arrayList = (ArrayList) obj;
            }
            ois.close();
        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
        }
        return arrayList;
    }

    /**
     * Overload that passes finishActivity as false.
     */
    public static void showErrorDialog(String title, String errorMessage, Context context) {
        showErrorDialog(title, errorMessage, context, false);
    }

    /**
     * Shows a non-cancelable alert whose OK button dismisses it; like any dialog it must be shown
     * from the UI thread.
     */
    public static void showErrorDialog(String title, String errorMessage, Context context, boolean finishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(title).setMessage(errorMessage)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    private boolean isCacheValid() {
        return false;
    }

    /**
     * Added to the GET, POST and PUT request chains to log each response body after the request
     * executes.
     */
    private class LoggingRequestInterceptor implements ClientHttpRequestInterceptor {
        BufferedReader bufferedReader;

        String line;

        StringBuffer sbuf;

        @Override
        public ClientHttpResponse intercept(HttpRequest request, byte[] body,
                                            ClientHttpRequestExecution execution) throws IOException {
            // The request is sent first; log then drains the body, which works only because the
            // factory buffers it.
            ClientHttpResponse response = execution.execute(request, body);
            log(request, body, response);
            return response;
        }

        private void log(HttpRequest request, byte[] body, ClientHttpResponse response) throws IOException {

            bufferedReader = new BufferedReader(new InputStreamReader(response.getBody()));

            line="";
            sbuf = new StringBuffer();

            // Lines are joined without separators, so a multi-line body appears as one log entry.
            while ((line = bufferedReader.readLine()) != null)
            {
                sbuf.append(line);
            }
            Log.d("HttpLog_Post",sbuf.toString());
        }
    }
}
