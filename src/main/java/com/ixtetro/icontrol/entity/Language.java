/*
 * Maps languages to int codes and back. It picks the app language from the JVM default locale.
 */
package com.ixtetro.icontrol.entity;

import java.util.Locale;

public enum Language {
	SIMPLIFIED_CHINESE(0),
	TRADITIONAL_CHINESE(1), 
	English(2), 
	KOREAN(3), 
	JAPANESE(4), 
	ITALIAN(5),
	GERMAN(6),
	FRENCH(7),
	OTHER(-1);

	private final int value;

	Language(int value) {
		this.value = value;
	}
	
	public int value() {
		return this.value;
	}
	
	public static Language getSystemDefault(){
		// Every branch below assigns language, so this starting value is never the one returned.
		Language language = SIMPLIFIED_CHINESE;
		
		// Locale.toString gives forms such as "zh_TW" or "en_US". Only the first two characters
		// are used to choose the language family.
		String systemLanguage = Locale.getDefault().toString();
		String shortLanguage = systemLanguage.substring(0, 2);
		
		if("zh".equals(shortLanguage)){
			// Only the Taiwan and Hong Kong regions map to traditional Chinese. For example
			// "zh_TW" gives TRADITIONAL_CHINESE, while "zh_CN" or plain "zh" gives
			// SIMPLIFIED_CHINESE.
			if(systemLanguage.startsWith("zh_TW") || systemLanguage.startsWith("zh_HK"))
				language = TRADITIONAL_CHINESE;
			else
				language = SIMPLIFIED_CHINESE;
		}else if("en".equals(shortLanguage)){
			language =  English;
		}else if("ko".equals(shortLanguage)){
			language =  KOREAN;
		}else if("ja".equals(shortLanguage)){
			language =  JAPANESE;
		} else if ("it".equals(shortLanguage)) {
			language = ITALIAN;
		} else if ("de".equals(shortLanguage)) {
			language = GERMAN;
		} else if ("fr".equals(shortLanguage)) {
			language = FRENCH;
		} else {
			language = OTHER;
		}
		
		return language;
	}
	
	/** The language the app shows now: it has no setting of its own and follows the system's. */
	public static Language getCurrentLanguage() {
		return getSystemDefault();
	}

	/**
	 * The inverse of value(). The cases are written out by hand, so changing an enum code means
	 * editing both places. Any code not listed, including -1, gives OTHER; for example 5 gives
	 * ITALIAN and 9 gives OTHER.
	 */
	public static Language fromValue(int value) {
		Language language;
		switch(value){
		case 0:
			language = SIMPLIFIED_CHINESE;
			break;
		case 1:
			language = TRADITIONAL_CHINESE;
			break;
		case 2:
			language = English;
			break;
		case 3:
			language = KOREAN;
			break;
		case 4:
			language = JAPANESE;
			break;
		case 5:
			language = ITALIAN;
			break;
		case 6:
			language = GERMAN;
			break;
		case 7:
			language = FRENCH;
			break;
		default:
			language = OTHER;
			break;
		}
		return language;
	}
}
