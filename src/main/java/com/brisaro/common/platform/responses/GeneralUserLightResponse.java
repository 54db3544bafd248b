/*
 * Immutable snapshot of one user's basic profile: names, sex, dates, location and country ids,
 * user type, status text, diamond balance, platform and two flag strings. Every field is final and
 * set once by the single constructor, so changing a value needs a new instance.
 */
package com.brisaro.common.platform.responses;

import com.brisaro.common.platform.responses.enumerations.Platform;
import com.brisaro.common.platform.responses.enumerations.Sex;
import com.brisaro.common.platform.responses.enumerations.UserType;

import java.util.Date;

public class GeneralUserLightResponse {	
	public final long id;
	public final String fname;
	public final String lname;
	public final String inapp_name;
	public final Sex sex;
	/**
	 * Kept as a String, unlike date_reg and general_date_last_login, which are Date; no parsing
	 * happens here.
	 */
	public final String birthdate;
	/**
	 * The constructor stores the Date reference directly, so final stops reassignment but not
	 * changes made through the Date object itself.
	 */
	public final Date date_reg;	
	public final long location_id;	
	public final UserType user_type;
	public final Date general_date_last_login;
	public final String user_status;
	public final String user_description;
	public final long country_id;
	public final long diamonds;
	public final Platform platform;
	/**
	 * Both flag fields are opaque strings; this class does not interpret them.
	 */
	public final String games_flags;
	public final String games_released_flags;

	public GeneralUserLightResponse(long id, String fname, String lname,
			String inapp_name, Sex sex, String birthdate, Date date_reg,
			long location_id, UserType user_type,
			Date general_date_last_login, String user_status,
			String user_description, long country_id, long diamonds,
			Platform platform, String games_flags, String games_released_flags) {
		this.id = id;
		this.fname = fname;
		this.lname = lname;
		this.inapp_name = inapp_name;
		this.sex = sex;
		this.birthdate = birthdate;
		this.date_reg = date_reg;
		this.location_id = location_id;
		this.user_type = user_type;
		this.general_date_last_login = general_date_last_login;
		this.user_status = user_status;
		this.user_description = user_description;
		this.country_id = country_id;
		this.diamonds = diamonds;
		this.platform = platform;
		this.games_flags = games_flags;
		this.games_released_flags = games_released_flags;
	}
}
