/*
 * A BaseResponseModel subtype with no fields or methods of its own beyond an empty constructor.
 */
package com.nortevo.cricae.ptvsports.services;

public class WrapperRegisterUserResponseModel extends BaseResponseModel {

	public WrapperRegisterUserResponseModel() {

	}
}
