/*
 * Maps Brand records to display names and builds Brand objects. getBrandName picks a per-language
 * name field. createBrand fills the name fields from one string and tags remarks with a string
 * from getTypeName. createAllBrand and createOtherBrand build fixed entries with ids 0 and -1,
 * apart from the clock-based ids that createBrand assigns.
 */
package com.elnotra.util;

import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.icontrol.log.PinyinHelper;

public class BrandUtils {
	public static String getBrandName(Brand brand, Language language) {
		// A null brand or language yields an empty string rather than null, but the three
		// named-language cases below can still return null if that field is unset.
		if (brand == null || language == null)
			return "";

		switch (language) {

		case SIMPLIFIED_CHINESE:
			return brand.getBrand_cn();
		case English:
			return brand.getBrand_en();
		case TRADITIONAL_CHINESE:
			return brand.getBrand_tw();
		default:
			// Other languages fall back in order: brand_other, then brand_en, then brand_cn,
			// skipping null or empty values; for example, other "" and en "abc" returns "abc".
			if( brand.getBrand_other()!=null && !brand.getBrand_other().equals("") )
				return brand.getBrand_other();
			else if( brand.getBrand_en()!=null && !brand.getBrand_en().equals("") )
				return brand.getBrand_en();
			else
				return brand.getBrand_cn();
		}
	}
	
	private static String getTypeName(int type){
		// A code without a case, such as 14, keeps the default "other", while 7 gives "cam".
		String remarks= "other";
		switch (type) {
		case 1:
			remarks = "tv";
			break;
		case 2:
			remarks = "air";
			break;
		case 3: 
			remarks = "fan";
			break;
		case 4:
			remarks = "pjt";
			break;
		case 5:
			remarks = "stb";
			break;
		case 6:
			remarks = "dvd";
			break;
		case 9:
			remarks = "amp";
			break;
		case 10:
			remarks = "ipt";
			break;
		case 8:
			remarks = "light";
			break;
		case 7:
			remarks = "cam";
			break;
		case 11:
			remarks = "box";
			break;
		case 63:
			remarks = "dvr";
			break;
		case 64:
			remarks = "avr";
			break;

		case 71:
			remarks = "slr";
			break;

		case 61:
			remarks = "cd";
			break;

		case 62:
			remarks = "vcd";
			break;

			
		case 12:
			remarks = "rsq";
			break;

		case 13:
			remarks = "jhq";
			break;

		case 73:
			remarks = "dv";
			break;

			
		default:
			break;
		}
		return remarks;  
	}
	
	public static Brand createBrand(String name, int deviceType){
		Brand brand = new Brand();
		brand.setId(System.currentTimeMillis());
		if (name.matches("[^\u4E00-\u9FA5]{6,19}")) {
			brand.setBrand_cn(name);
			brand.setBrand_tw(name);
			brand.setBrand_en(name);
			brand.setPinyin(name);
			brand.setPy(name);
		} else {
			brand.setBrand_cn(name);
			brand.setBrand_tw(name);
			brand.setPinyin(PinyinHelper.toPinyin(name));
			brand.setPy(PinyinHelper.toPinyinAbbr(name));
		}
		brand.setRemarks(getTypeName(deviceType));
		return brand;
	}

	public static Brand createAllBrand(){
		Brand all_brand = new Brand();
		all_brand.setId(0L);
		all_brand.setBrand_cn("\u5168\u90e8");
		all_brand.setBrand_tw("\u5168\u90e8");
		all_brand.setBrand_en("ALL");
		all_brand.setBrand_other("");
		all_brand.setPinyin("all");
		all_brand.setPy("all");
		return all_brand;
	}
	
	public static Brand createOtherBrand(){
		Brand all_brand = new Brand();
		all_brand.setId(-1L);
		all_brand.setBrand_cn("\u5176\u4ed6");
		all_brand.setBrand_tw("\u5176\u4ed6");
		all_brand.setBrand_en("Other");
		all_brand.setBrand_other("");
		all_brand.setPinyin("qita");
		all_brand.setPy("qt");
		return all_brand;
	}
	
	
	
}
