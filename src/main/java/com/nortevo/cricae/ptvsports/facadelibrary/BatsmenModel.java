/*
 * Holds one batsman's scorecard line as private fields, each read and written through its own
 * getter and setter with no checks or derived values. Nothing is computed here: runs, balls faced,
 * fours and sixes are stored exactly as set. Every int field reads as zero and every object field
 * as null until its setter runs.
 */
package com.nortevo.cricae.ptvsports.facadelibrary;

import java.util.Date;

public class BatsmenModel extends BaseModel {
	
	private int id;
	private String name;
	private int number;
	private String howout;
	private int runs;
	private int ballfaced;
	private int sixes;
	private int wicketno;
	/**
	 * Striker is kept as a String rather than a flag, so whatever text is supplied is stored
	 * unchanged.
	 */
	private String striker;
	private String dismissal;
	private int match_id;
	/**
	 * Both Date fields are stored and returned by reference, so changing a Date obtained from a
	 * getter also changes this model.
	 */
	private Date created_at;
	private Date updated_at;
	private int fours;
	
	public  int getId() {
		return id;
	}
	public  String getName() {
		return name;
	}
	public  int getNumber() {
		return number;
	}
	public  String getHowout() {
		return howout;
	}
	public  int getRuns() {
		return runs;
	}
	public  int getBallfaced() {
		return ballfaced;
	}
	public  int getSixes() {
		return sixes;
	}
	public  int getWicketno() {
		return wicketno;
	}
	public  String getStriker() {
		return striker;
	}
	public  String getDismissal() {
		return dismissal;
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
	public  void setHowout(String howout) {
		this.howout = howout;
	}
	public  void setRuns(int runs) {
		this.runs = runs;
	}
	public  void setBallfaced(int ballfaced) {
		this.ballfaced = ballfaced;
	}
	public  void setSixes(int sixes) {
		this.sixes = sixes;
	}
	public  void setWicketno(int wicketno) {
		this.wicketno = wicketno;
	}
	public  void setStriker(String striker) {
		this.striker = striker;
	}
	public  void setDismissal(String dismissal) {
		this.dismissal = dismissal;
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
	public int getFours() {
		return fours;
	}
	public void setFours(int fours) {
		this.fours = fours;
	}
	
}
