/*
 * Reads and writes Brand records. The category lookup builds one where clause in two parts. The
 * first is a filter on remarks chosen by the device-type code. The second requires the brand-name
 * column for the system language to be non-empty. Results are sorted without regard to case by
 * English name or by pinyin.
 */
package com.elnotra.db2;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.remote.entity.Brand;

import java.util.List;

public class BrandDbHelper {
	
	public void saveBrand(Brand brand){
		DataBaseManager.getInstance().saveRecord(brand);
	}
	/**
	 * 描述：根据品牌名称查找品牌.
	 * @param name
	 * @return
	 */
    public Brand findBrandByName(String name){
		Selector selector = Selector.from(Brand.class);
		// No wildcards are added, so unless the caller includes % or _, this acts as an exact
		// match that SQLite compares without regard to ASCII case. Only the first matching row is
		// returned.
		selector.where(WhereBuilder.b("brand_cn", "like", name));

		List<Brand> brands = DataBaseManager.getInstance().queryRecords(selector);
		if (brands != null && brands.size() > 0){
			return brands.get(0);
		}
		
		return null;
	}

	/**
	 * 获取指定设备类型的品牌列表.
	 * @param type
	 * @return
	 */
	public List<Brand> findBrandsByCategory(Integer type){
		List<Brand> brands = null;
		Language language = Language.getSystemDefault();
		
		WhereBuilder where = WhereBuilder.b();
		
		// Switching on an Integer unboxes it, so a null type throws NullPointerException. A code
		// outside 1 to 13 adds no remarks filter, and brands of every category are returned.
		switch (type) {
		case 1: { // TV
			where.and("remarks", "like", "%tv%");

			break;
		}
		case 2: { // 空调
			where.and("remarks", "like", "%air%");

			break;
		}
		case 3: { // 风扇
			where.and("remarks", "like", "%fan%");

			break;
		}
		case 4: { // 投影仪
			where.and("remarks", "like", "%pjt%");

			break;
		}
		case 5: { // 机顶盒
			where.and("remarks", "like", "%stb%");

			break;
		}
		case 6: { // DVD
			where.expr("(remarks LIKE '%dvd%' OR remarks LIKE '%dc%' OR remarks LIKE '%cd%'"
					+ " OR remarks LIKE '%cs%' OR remarks LIKE '%dv%')");

			break;
		}
		case 7: { // 摄像机
			where.and("remarks", "like", "%cam%");

			break;
		}
		case 8: { // 灯
			where.and("remarks", "like", "%light%");

			break;
		}
		case 9: { // 功放
			where.and("remarks", "like", "%amp%");

			break;
		}
		case 10: { // 网络电视
			where.and("remarks", "like", "%ipt%");

			break;
		}
		case 11: { // 电视盒子
			where.and("remarks", "like", "%box%");

			break;
		}
		case 12: { // 热水器
			where.and("remarks", "like", "%rsq%");

			break;
		}
		case 13: { // 净化器
			where.and("remarks", "like", "%jhq%");

			break;
		}
		}
		
		String order_key = "brand_en";
		// English and every other language filter on brand_en and sort by it; both Chinese
		// variants filter on their own name column but sort by pinyin.
		switch(language){
			case English:
				where.and("brand_en", "!=", "").and("brand_en", "!=", null);
	
				break;
			case SIMPLIFIED_CHINESE:
				order_key = "pinyin";
				where.and("brand_cn", "!=", "").and("brand_cn", "!=", null);
				
				break;
			case TRADITIONAL_CHINESE:
				order_key = "pinyin";
				where.and("brand_tw", "!=", "").and("brand_tw", "!=", null);
				
				break;
			default:
				where.and("brand_en", "!=", "").and("brand_en", "!=", null);

				break;
			
		}
		Selector selector = Selector.from(Brand.class);
		selector.where(where);
		// upper() makes the order ignore letter case; for example, "apple" sorts before "Bose"
		// instead of after it.
		selector.orderBy("upper(" + order_key + ")");
		
		brands = DataBaseManager.getInstance().queryRecords(selector);
		
		return brands;
	}
	
	
}
