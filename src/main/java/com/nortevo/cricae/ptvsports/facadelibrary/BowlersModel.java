/*
 * Holds one bowler's figures as private fields, with a plain getter and setter for each. It checks
 * nothing and derives nothing, so wickets, wides, no-balls and runs given are only what callers
 * set. Unset ints read as zero, and unset strings and dates read as null.
 */
package com.nortevo.cricae.ptvsports.facadelibrary;

import java.util.Date;

public class BowlersModel  extends BaseModel {
	
	private int id;
	private String name;
	private int number;
	/**
	 * Overs is a String, not a number, so it is stored as text exactly as supplied and any
	 * arithmetic on it needs parsing first.
	 */
	private String overs;
	private int maidens;
	private int rungiven;
	private int wickets;
	private int noballs;
	private int wides;
	private String bowling;
	/**
	 * match_id ties the row to a match by number only, and nothing here checks that the match
	 * exists.
	 */
	private int match_id;
	/**
	 * Both Date fields are stored and returned by reference, not copied.
	 */
	private Date created_at;
	private Date updated_at;
		
		public  int getId() {
			return id;
		}
		public  String getName() {
			return name;
		}
		public  int getNumber() {
			return number;
		}
		public  String getOvers() {
			return overs;
		}
		public  int getMaidens() {
			return maidens;
		}
		public  int getRungiven() {
			return rungiven;
		}
		public  int getWickets() {
			return wickets;
		}
		public  int getNoballs() {
			return noballs;
		}
		public  int getWides() {
			return wides;
		}
		public  String getBowling() {
			return bowling;
		}
		public  int getMatch_id() {
			return match_id;
		}
		public  Date getCreated_at() {
			return created_at;
		}
		public  Date getUpdated_at() {
			return updated_at;
		}
		
		public  void setId(int id) {
			this.id = id;
		}
		public  void setName(String name) {
			this.name = name;
		}
		public  void setNumber(int number) {
			this.number = number;
		}
		public  void setOvers(String overs) {
			this.overs = overs;
		}
		public  void setMaidens(int maidens) {
			this.maidens = maidens;
		}
		public  void setRungiven(int rungiven) {
			this.rungiven = rungiven;
		}
		public  void setWickets(int wickets) {
			this.wickets = wickets;
		}
		public  void setNoballs(int noballs) {
			this.noballs = noballs;
		}
		public  void setWides(int wides) {
			this.wides = wides;
		}
		public  void setBowling(String bowling) {
			this.bowling = bowling;
		}
		public  void setMatch_id(int match_id) {
			this.match_id = match_id;
		}
		public  void setCreated_at(Date created_at) {
			this.created_at = created_at;
		}
		public  void setUpdated_at(Date updated_at) {
			this.updated_at = updated_at;
		}
	
}
