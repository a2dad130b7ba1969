/*
 * Holds the data for one innings of a match as a plain BaseModel with getters and setters and no
 * logic of its own. It carries the batting and bowling team names, score figures kept as text, ten
 * numbered string slots from first to tenth, three pp values, creation and update dates, and lists
 * of batsmen and bowlers. Values go in through the setters and come out through the getters, which
 * return the stored references unchanged.
 */
package com.nortevo.cricae.ptvsports.facadelibrary;

import java.util.ArrayList;
import java.util.Date;

public class FirstinningsModel extends BaseModel {
    /**
     * These int fields start at 0 when no setter has run, so an unset id or match_id reads as 0
     * rather than as missing.
     */
    private int id, match_id, bowlerused, feed_match_id;
    /**
     * Total, wickets, overs and runrate are strings, not numbers, so a caller that needs
     * arithmetic must parse them first; any string never set is null.
     */
    private String battingteam, bowlingteam, total, wickets, overs, runrate, first, second, third, fourth, fifth, sixth, seventh, eight, ninth, tenth,
            pp1, pp2, pp3;
    /**
     * Both dates stay null until their setters are called.
     */
    private Date created_at, updated_at;
    private ArrayList<BatsmenModel> batsmen;
    private ArrayList<BowlersModel> bowlers;

    public int getId() {
        return id;
    }

    public String getBattingteam() {
        return battingteam;
    }

    public String getBowlingteam() {
        return bowlingteam;
    }

    public int getMatch_id() {
        return match_id;
    }

    public String getTotal() {
        return total;
    }

    public String getWickets() {
        return wickets;
    }

    public String getOvers() {
        return overs;
    }

    public int getBowlerused() {
        return bowlerused;
    }

    public String getRunrate() {
        return runrate;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    /**
     * The accessor pair is spelled Thired while the field is third, so code that looks this
     * property up by name must use getThired and setThired.
     */
    public String getThired() {
        return third;
    }

    public String getFourth() {
        return fourth;
    }

    public String getFifth() {
        return fifth;
    }

    public String getSixth() {
        return sixth;
    }

    public String getSeventh() {
        return seventh;
    }

    public String getEight() {
        return eight;
    }

    public String getNinth() {
        return ninth;
    }

    public String getTenth() {
        return tenth;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes this model too.
     */
    public ArrayList<BatsmenModel> getBatsmen() {
        return batsmen;
    }

    public ArrayList<BowlersModel> getBowlers() {
        return bowlers;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBattingteam(String battingteam) {
        this.battingteam = battingteam;
    }

    public void setBowlingteam(String bowlingteam) {
        this.bowlingteam = bowlingteam;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public void setBowlerused(int bowlerused) {
        this.bowlerused = bowlerused;
    }

    public void setRunrate(String runrate) {
        this.runrate = runrate;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setThired(String third) {
        this.third = third;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public void setFifth(String fifth) {
        this.fifth = fifth;
    }

    public void setSixth(String sixth) {
        this.sixth = sixth;
    }

    public void setSeventh(String seventh) {
        this.seventh = seventh;
    }

    public void setEight(String eight) {
        this.eight = eight;
    }

    public void setNinth(String ninth) {
        this.ninth = ninth;
    }

    public void setTenth(String tenth) {
        this.tenth = tenth;
    }

    public void setPp1(String pp1) {
        this.pp1 = pp1;
    }

    public void setPp2(String pp2) {
        this.pp2 = pp2;
    }

    public void setPp3(String pp3) {
        this.pp3 = pp3;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    public void setFeed_match_id(int feed_match_id) {
        this.feed_match_id = feed_match_id;
    }

    /**
     * Keeps the caller's list reference as passed, null included, so later changes the caller
     * makes to that list show up here.
     */
    public void setBatsmen(ArrayList<BatsmenModel> batsmen) {
        this.batsmen = batsmen;
    }

    public void setBowlers(ArrayList<BowlersModel> bowlers) {
        this.bowlers = bowlers;
    }
}
