/*
 * Holds a user account, stored in tb_user under a caller-assigned long id and mapped by fastjson.
 * getDefaultUser builds the fixed vendor account from IXTETRO_ID and IXTETRO_NAME. getEmptyUser
 * builds a placeholder with id EMPTY_DIY_ID and a name chosen by the current language. clone
 * copies every field except new_pw into a new User, sharing the same birthday Date object.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;
import com.ixtetro.icontrol.log.LanguageHelper;

import java.util.Date;

@Table(name = "tb_user")
public class User implements IJsonable {
	/**
	 * IXTETRO_ID and IXTETRO_NAME are static but not final, so any code can reassign them, and
	 * later getDefaultUser calls pick up the new values.
	 */
	public static long IXTETRO_ID = 216454272153549629L;

	public static String IXTETRO_NAME = "vendor.example";
	
	/**
	 * Negative sentinel ids such as -10 and -11 do not clash with positive ids like IXTETRO_ID.
	 */
	public static final long EMPTY_DIY_ID = -10L;
	
	public static final long EMPTY_MENDER_ID = -11L;
	
	public static final String EMPTY_NAME = "匿名";
	
	public static final String EMPTY_NAME_EN = "Anonymous";

	public static User getDefaultUser() {
		User user = new User();
		user.setEmail("admin@vendor.example");
		user.setId(IXTETRO_ID);
		user.setName(IXTETRO_NAME);
		user.setPassword("PASSWORD_PLACEHOLDER");
		return user;
	}
	
	public static User getEmptyUser() {
		User user = new User();
		// Only id and name are set; every other field keeps its Java default, null or 0.
		user.setId(EMPTY_DIY_ID);
		// language 0 shows the Chinese name
		if (LanguageHelper.getLang() == 0) {
			user.setName(EMPTY_NAME);
		}else {
			user.setName(EMPTY_NAME_EN);
		}
		
		return user;
	}
	/**
	 * The id is supplied by the caller, as the factories and clone do, and is not generated by the
	 * database.
	 */
	@Id
	@NoAutoIncrement
	@JSONField(name = "id")
	long id;

	@JSONField(name = "birthday")
	Date birthday;

	@JSONField(name = "sex")
	int sex;

	@JSONField(name = "email")
	String email;

	@JSONField(name = "name")
	String name;

	/**
	 * new_pw is the one field clone leaves out, so a cloned User always has a null new_pw.
	 */
	@JSONField(name = "new_pw")
	String new_pw;

	@JSONField(name = "password")
	String password;

	@JSONField(name = "loginToken")
	String loginToken;

	@JSONField(name = "phone")
	String phone;

	@JSONField(name = "score")
	int score;

	@JSONField(name = "token")
	private String token;

	@Override
	public User clone() {
		User user = new User();
		user.setId(id);
		user.setBirthday(birthday);
		user.setSex(sex);
		user.setEmail(email);
		user.setName(name);
		user.setPassword(password);
		user.setLoginToken(loginToken);
		user.setPhone(phone);
		user.setScore(score);
		user.setToken(token);
		return user;
	}
	

	public Date getBirthday() {
		return birthday;
	}

	public String getEmail() {
		return email;
	}

	public long getId() {
		return id;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public String getName() {
		return name;
	}

	public String getNew_pw() {
		return new_pw;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public int getScore() {
		return score;
	}

	public int getSex() {
		return sex;
	}

	public String getToken() {
		return token;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNew_pw(String new_pw) {
		this.new_pw = new_pw;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
