/*
 * Names the two request methods, GET and POST, with no extra data attached.
 */
package com.nortevo.cricae.ptvsports.enums;

public enum RequestMethod {
	GET, POST;
}
