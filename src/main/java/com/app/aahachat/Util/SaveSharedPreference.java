/*
 * Keeps the app's session and profile values as strings in the app's default SharedPreferences,
 * one key per value, through paired static get and set methods. Each getter looks the preferences
 * up afresh and returns "" when the key was never written, so callers cannot tell an unset value
 * from a stored empty one. Each setter writes one key and commits it at once. The password is the
 * exception: setPassword stores a salt:hash string made by hashPassword, and isPassword re-derives
 * the hash with the stored salt to compare, so getPassword returns that string rather than the
 * typed text.
 */
package com.app.aahachat.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SaveSharedPreference {
	/**
	 * These strings are the key names persisted on the device, so changing one loses access to
	 * values saved under the old name, and two constants with the same string would share one
	 * stored value.
	 */
	static final String NONCE = "nonce";
	static final String COOKIE = "cookie";
	static final String COOKIENAME = "cookie_name";
	static final String USERID = "userid";
	static final String REMEMBERSTATUS = "rememberstat";
	static final String GUESTSTATUS = "gueststatus";
	static final String ROOMID = "roomid";
	static final String USERNAME = "username";
	static final String FIRSTNAME = "firstname";
	static final String LASTNAME = "lastname";
	static final String EMAIL = "email";
	static final String PASSWORD = "password";
	static final String LOGUSERID = "loguserid";
	static final String GUESTLABELS = "guestlabels";
	static final String GUESTNAME = "guestname";
	static final String GUESTORNORMAL = "guestnormal";
	static final String AGE = "age";
	static final String SEEKGENDER = "seekgender";
	static final String ISETGENDER ="isetgender";
	static final String SSETGENDER ="ssetgender";
	static final String GENDER = "gender";
	static final String CITY = "city";
	/**
	 * The constant spelled COUNRTY still maps to the key "country", and getCounrty and setCounrty
	 * use it.
	 */
	static final String COUNRTY = "country";
	static final String NICKNAME ="nickname";



	/**
	 * Every accessor goes through this lookup; the default preferences file is the one any other
	 * PreferenceManager default user in the app also reads, so these key names must not clash with
	 * other keys stored there.
	 */
	static SharedPreferences getSharedPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	// getting nonce
	public static String getNonce(Context ctx) {
		// Absent key gives "" rather than null, so callers compare against "" to detect an unset
		// value.
		return getSharedPreferences(ctx).getString(NONCE, "");

	}

	// setting nonce
	public static void setNonce(Context ctx, String nonce) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(NONCE, nonce);
		// commit writes synchronously on the calling thread, so a later getNonce call sees the new
		// value straight away.
		editor.commit();
	}

	// getting cookie
	public static String getCookie(Context ctx) {
		return getSharedPreferences(ctx).getString(COOKIE, "");

	}

	// setting cookie
	public static void setCookie(Context ctx, String cookie) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(COOKIE, cookie);
		editor.commit();
	}

	// getting cookiename

	public static String getCookieName(Context ctx) {
		return getSharedPreferences(ctx).getString(COOKIENAME, "");

	}

	// setting cookiename
	public static void setCookieName(Context ctx, String cookiename) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(COOKIENAME, cookiename);
		editor.commit();
	}

	// getting userid
	public static String getUserid(Context ctx) {
		// ChangePasswordFragment writes "" here when the server refuses the session, so "" marks a
		// cleared user id.
		return getSharedPreferences(ctx).getString(USERID, "");

	}

	// setting userid
	public static void setUserid(Context ctx, String userid) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(USERID, userid);
		editor.commit();
	}

	// getting remember status

	public static String getRememberstatus(Context ctx) {
		return getSharedPreferences(ctx).getString(REMEMBERSTATUS, "");

	}

	// setting remember status
	public static void setRememberstatus(Context ctx, String rememberstat) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(REMEMBERSTATUS, rememberstat);
		editor.commit();
	}

	// getting Gueststatus

	public static String getGueststatus(Context ctx) {
		return getSharedPreferences(ctx).getString(GUESTSTATUS, "");

	}

	// setting Gueststatus
	public static void setGueststatus(Context ctx, String guestsatatus) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(GUESTSTATUS, guestsatatus);
		editor.commit();
	}

	// getting roomid

	public static String getRoomid(Context ctx) {
		return getSharedPreferences(ctx).getString(ROOMID, "");

	}

	// setting roomid
	public static void setRoomid(Context ctx, String roomid) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(ROOMID, roomid);
		editor.commit();
	}

	// getting username

	public static String getUsername(Context ctx) {
		return getSharedPreferences(ctx).getString(USERNAME, "");

	}

	// setting username
	public static void setUsername(Context ctx, String username) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(USERNAME, username);
		editor.commit();
	}

	// getting firstname

	public static String getFirstname(Context ctx) {
		return getSharedPreferences(ctx).getString(FIRSTNAME, "");

	}

	// setting firstname
	public static void setFirstname(Context ctx, String firstname) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(FIRSTNAME, firstname);
		editor.commit();
	}

	// getting lastname

	public static String getLastname(Context ctx) {
		return getSharedPreferences(ctx).getString(LASTNAME, "");

	}

	// setting lastname
	public static void setLastname(Context ctx, String lasstname) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(LASTNAME, lasstname);
		editor.commit();
	}

	// getting email

	public static String getEmail(Context ctx) {
		return getSharedPreferences(ctx).getString(EMAIL, "");

	}

	// setting email
	public static void setEmail(Context ctx, String email) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(EMAIL, email);
		editor.commit();
	}

	// getting password

	public static String getPassword(Context ctx) {
		return getSharedPreferences(ctx).getString(PASSWORD, "");

	}

	// setting password: only a salted hash of it is stored, and "" stays ""
	public static void setPassword(Context ctx, String password) {
		// A fresh random 16-byte salt is drawn on each call, so saving the same password twice
		// stores two different strings.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		// The password must not be null, since isEmpty is called on it; an empty password is
		// stored as "", which isPassword never matches because it has no colon.
		editor.putString(PASSWORD, password.isEmpty() ? "" : hashPassword(password, salt));
		editor.commit();
	}

	// checking a password against the stored hash; a value that is no such hash matches nothing
	public static boolean isPassword(Context ctx, String password) {
		String stored = getPassword(ctx);
		// For a string from hashPassword the colon sits right after the 24-character Base64 salt,
		// so colon is 24; for "" or a value with no colon it is -1, and for a leading colon it is
		// 0, both of which return false without hashing.
		int colon = stored.indexOf(':');
		try {
			// The typed password is hashed again with the salt decoded from the stored prefix, and
			// the whole salt:hash strings are compared with MessageDigest.isEqual; the salt parts
			// are identical by construction, so the result depends only on the hash part.
			return colon > 0 && MessageDigest.isEqual(stored.getBytes(),
					hashPassword(password, Base64.decode(stored.substring(0, colon), Base64.NO_WRAP)).getBytes());
		} catch (IllegalArgumentException e) {
			// Base64.decode throws IllegalArgumentException on a malformed salt prefix, which is
			// reported as no match instead of propagating.
			return false;
		}
	}

	// salt:hash, both in Base64
	static String hashPassword(String password, byte[] salt) {
		try {
			// PBKDF2 with HMAC-SHA1 runs 10000 iterations and yields a 256-bit key, that is 32
			// bytes; the whole derivation runs on the calling thread, on both the set and check
			// paths.
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
			// Worked size: the 16-byte salt encodes to 24 characters and the 32-byte hash to 44,
			// so the stored value is 69 characters; NO_WRAP keeps out line breaks, and because the
			// Base64 alphabet has no colon the first colon always separates the two parts.
			return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// A missing algorithm or a rejected key spec is rethrown unchecked, so setPassword and
			// isPassword do not declare checked exceptions; isPassword does not catch this one.
			throw new IllegalStateException(e);
		}
	}
	// getting loguserid

	public static String getLoguserid(Context ctx) {
		// ChangePasswordFragment sends this value as the user id in its password change request.
		return getSharedPreferences(ctx).getString(LOGUSERID, "");

	}

	// setting loguserid
	public static void setLoguserid(Context ctx, String loguserid) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(LOGUSERID, loguserid);
		editor.commit();
	}
	// getting GUESTLABELS

	public static String getGuestlabels(Context ctx) {
		return getSharedPreferences(ctx).getString(GUESTLABELS, "");

	}

	// setting GUESTLABELS
	public static void setGuestlabels(Context ctx, String guestlabels) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(GUESTLABELS, guestlabels);
		editor.commit();
	}
	// getting GUESTNAME

	public static String getGuestname(Context ctx) {
		return getSharedPreferences(ctx).getString(GUESTNAME, "");

	}

	// setting GUESTNAME
	public static void setGuestname(Context ctx, String guestname) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(GUESTNAME, guestname);
		editor.commit();
	}
	// getting GUESTORNORMAL

	public static String getGuestornormal(Context ctx) {
		return getSharedPreferences(ctx).getString(GUESTORNORMAL, "");

	}

	// setting GUESTORNORMAL
	public static void setGuestornormal(Context ctx, String guestornormal) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(GUESTORNORMAL, guestornormal);
		editor.commit();
	}

	// getting gender

	public static String getGender(Context ctx) {
		return getSharedPreferences(ctx).getString(GENDER, "");

	}

	// setting gender
	public static void setGender(Context ctx, String gender) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(GENDER, gender);
		editor.commit();
	}

	// getting SEEKGENDER

	public static String getSeekgender(Context ctx) {
		return getSharedPreferences(ctx).getString(SEEKGENDER, "");

	}

	// setting SEEKGENDER
	public static void setSeekgender(Context ctx, String seekgender) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(SEEKGENDER, seekgender);
		editor.commit();
	}

	// getting AGE

	public static String getAge(Context ctx) {
		return getSharedPreferences(ctx).getString(AGE, "");

	}

	// setting AGE
	public static void setAge(Context ctx, String age) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(AGE, age);
		editor.commit();
	}

	// getting city

	public static String getCity(Context ctx) {
		return getSharedPreferences(ctx).getString(CITY, "");

	}

	// setting city
	public static void setCity(Context ctx, String city) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(CITY, city);
		editor.commit();
	}

	// getting country

	public static String getCounrty(Context ctx) {
		return getSharedPreferences(ctx).getString(COUNRTY, "");

	}

	// setting country
	public static void setCounrty(Context ctx, String country) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(COUNRTY, country);
		editor.commit();
	}
	// getting nickname

	public static String getNickname(Context ctx) {
		return getSharedPreferences(ctx).getString(NICKNAME, "");

	}

	// setting nickname
	public static void setNickname(Context ctx, String nickname) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(NICKNAME, nickname);
		editor.commit();
	}
	// getting isetgender

	public static String getIsetgender(Context ctx) {
		return getSharedPreferences(ctx).getString(ISETGENDER, "");

	}

	// setting isetgender
	public static void setIsetgender(Context ctx, String isetgender) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(ISETGENDER, isetgender);
		editor.commit();
	}
	// getting ssetgender

	public static String getSsetgender(Context ctx) {
		return getSharedPreferences(ctx).getString(SSETGENDER, "");

	}

	// setting ssetgender
	public static void setSsetgender(Context ctx, String isetgender) {

		// The value is written under SSETGENDER whatever the parameter is called.
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(SSETGENDER, isetgender);
		editor.commit();
	}

}
