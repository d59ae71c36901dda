/*
 * Models a stored remote control as one row that the database layer and fastjson both map, with
 * brand, author and keys attached as objects. Identity rests on the string id alone: equals and
 * hashCode use nothing else, so two loaded copies with different fields still count as one remote.
 * clone makes a copy that can be edited on its own: brand, author and every key are cloned, while
 * strings, numbers and dates are carried over as they stand.
 */
package com.ixtetro.remote.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.ixtetro.common.IJsonable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A remote: its appliance type, brand, model, author and keys. Stored in tb_remote; brand, author
 * and keys live in their own tables and are set on the object when it is loaded.
 */
@Table(name = "tb_remote")
public class Remote extends RemoteCategoryBase implements IJsonable {

	/**
	 * The id is a String set by the caller, never generated by the database. equals and hashCode
	 * depend on it, so it must not change while the remote sits in a set or map.
	 */
	@Id
	@NoAutoIncrement
	@JSONField(name = "id")
	String id;

	@JSONField(name = "name")
	String name;

	@JSONField(name = "local_name")
	String local_name;

	@JSONField(name = "type")
	int type;

	@JSONField(name = "sub_type")
	int sub_type;

	@JSONField(name = "type_name")
	String type_name;

	@JSONField(name = "brand_id")
	long brand_id;

	/**
	 * brand_id and brand are separate fields, and nothing here keeps them in step, so setting one
	 * leaves the other as it was.
	 */
	@JSONField(name = "brand")
	Brand brand;

	@JSONField(name = "model")
	String model;

	@JSONField(name = "author_id")
	long author_id;

	/**
	 * Like brand, author is set apart from author_id, and neither setter touches the other.
	 */
	@JSONField(name = "author")
	User author;

	@JSONField(name = "modifier_id")
	long modifier_id;

	@JSONField(name = "layout_id")
	int layout_id;

	@JSONField(name = "dpi")
	String dpi;

	@JSONField(name = "lang")
	int lang;

	@JSONField(name = "app_ver")
	String app_ver;

	@JSONField(name = "remarks")
	String remarks;

	@JSONField(name = "uei")
	boolean uei;

	@JSONField(name = "diy_device")
	String diy_device;

	@JSONField(name = "ctr_source_type")
	int ctr_source_type;

	@JSONField(name = "create_time")
	Date create_time;

	@JSONField(name = "modified_time")
	Date modified_time;

	@JSONField(name = "down_count")
	int down_count;

	@JSONField(name = "up_count")
	int up_count;

	@JSONField(name = "download_count")
	int download_count;

	@JSONField(name = "deleted")
	boolean deleted;

	@JSONField(name = "visibility")
	boolean visibility;

	@JSONField(name = "uploaded")
	boolean uploaded;

	@JSONField(name = "keys")
	List<RemoteKey> keys;

	/** Two remotes are the same remote when their ids are equal. */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// A remote with a null id equals only itself, because identity was checked first. This
		// matches hashCode returning 0 for it.
		if (!(o instanceof Remote) || id == null) {
			return false;
		}
		return id.equals(((Remote) o).id);
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, in line with equals, so remotes with the same id fall into the same
		// bucket whatever their other fields hold.
		return id == null ? 0 : id.hashCode();
	}

	/**
	 * The copy gets its own brand, author and cloned keys, so editing it (as the DIY screens do)
	 * leaves this remote as it was.
	 */
	@Override
	public Remote clone() {
		Remote remote = new Remote();
		// The category is carried over through the accessors of RemoteCategoryBase, since that
		// field does not belong to this class.
		remote.setCategory(getCategory());
		remote.id = id;
		remote.name = name;
		remote.local_name = local_name;
		remote.type = type;
		remote.sub_type = sub_type;
		remote.type_name = type_name;
		remote.brand_id = brand_id;
		remote.brand = brand == null ? null : brand.clone();
		remote.model = model;
		remote.author_id = author_id;
		remote.author = author == null ? null : author.clone();
		remote.modifier_id = modifier_id;
		remote.layout_id = layout_id;
		remote.dpi = dpi;
		remote.lang = lang;
		remote.app_ver = app_ver;
		remote.remarks = remarks;
		remote.uei = uei;
		remote.diy_device = diy_device;
		remote.ctr_source_type = ctr_source_type;
		// The Date objects are shared with this remote, not copied, so mutating one through the
		// copy changes both.
		remote.create_time = create_time;
		remote.modified_time = modified_time;
		remote.down_count = down_count;
		remote.up_count = up_count;
		remote.download_count = download_count;
		remote.deleted = deleted;
		remote.visibility = visibility;
		remote.uploaded = uploaded;
		// A null key list stays null in the copy, and an empty list gives a new empty list. Null
		// entries keep their index, so key positions match the original one for one.
		if (keys != null) {
			List<RemoteKey> copies = new ArrayList<RemoteKey>();
			for (RemoteKey key : keys) {
				copies.add(key == null ? null : key.clone());
			}
			remote.keys = copies;
		}
		return remote;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLocal_name() {
		return local_name;
	}

	public void setLocal_name(String local_name) {
		this.local_name = local_name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSub_type() {
		return sub_type;
	}

	public void setSub_type(int sub_type) {
		this.sub_type = sub_type;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public long getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(long brand_id) {
		this.brand_id = brand_id;
	}

	public Brand getBrand() {
		return brand;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public long getAuthor_id() {
		return author_id;
	}

	public void setAuthor_id(long author_id) {
		this.author_id = author_id;
	}

	public User getAuthor() {
		return author;
	}

	public void setAuthor(User author) {
		this.author = author;
	}

	public long getModifier_id() {
		return modifier_id;
	}

	public void setModifier_id(long modifier_id) {
		this.modifier_id = modifier_id;
	}

	public int getLayout_id() {
		return layout_id;
	}

	public void setLayout_id(int layout_id) {
		this.layout_id = layout_id;
	}

	public String getDpi() {
		return dpi;
	}

	public void setDpi(String dpi) {
		this.dpi = dpi;
	}

	/** The dpi of this device, as saveRemoteDetails stores it. */
	public void setDpi(int dpi) {
		// String.valueOf writes the decimal digits, so 320 is stored as "320", and getDpi then
		// returns that string.
		this.dpi = String.valueOf(dpi);
	}

	public int getLang() {
		return lang;
	}

	public void setLang(int lang) {
		this.lang = lang;
	}

	public String getApp_ver() {
		return app_ver;
	}

	public void setApp_ver(String app_ver) {
		this.app_ver = app_ver;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public boolean isUei() {
		return uei;
	}

	public void setUei(boolean uei) {
		this.uei = uei;
	}

	public String getDiy_device() {
		return diy_device;
	}

	public void setDiy_device(String diy_device) {
		this.diy_device = diy_device;
	}

	public int getCtr_source_type() {
		return ctr_source_type;
	}

	public void setCtr_source_type(int ctr_source_type) {
		this.ctr_source_type = ctr_source_type;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

	public Date getModified_time() {
		return modified_time;
	}

	public void setModified_time(Date modified_time) {
		this.modified_time = modified_time;
	}

	public int getDown_count() {
		return down_count;
	}

	public void setDown_count(int down_count) {
		this.down_count = down_count;
	}

	public int getUp_count() {
		return up_count;
	}

	public void setUp_count(int up_count) {
		this.up_count = up_count;
	}

	public int getDownload_count() {
		return download_count;
	}

	public void setDownload_count(int download_count) {
		this.download_count = download_count;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean isVisibility() {
		return visibility;
	}

	public void setVisibility(boolean visibility) {
		this.visibility = visibility;
	}

	public boolean isUploaded() {
		return uploaded;
	}

	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	public List<RemoteKey> getKeys() {
		return keys;
	}

	public void setKeys(List<RemoteKey> keys) {
		this.keys = keys;
	}
}
