/*
 * Models one node of a category tree. Each node carries its own key, code, name, level and parent
 * key, and its children sit in subList as further instances of the same type, so one object can
 * hold a whole hierarchy. Alongside that it keeps coordinates, a type, a merchant count and an
 * icon address. It is Serializable, so a node and its subtree can be written whole through Java
 * serialization. The only constructor takes thirteen arguments, so callers either build a node
 * fully or change single fields through the setters afterwards.
 */
package com.dorvafen.vipcard.domain;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {
	/**
	 * Fixed at 1 so that an instance written by Java serialization can be read back by a build
	 * with the same value; changing it makes earlier serialized data unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String pkmertype;// :主键
	private String mtcode;// :类型编码
	private String mtname;// :类型名称
	private Integer mtlevel;// :级别
	private String parentpk;// :上级节点
	private String createtime;// :创建日期
	private String createuser;// :创建人
	private String remark;
	private String hassub;
	/**
	 * Children of this node, held by reference by both the setter and the constructor, so later
	 * edits to the caller's list show through getSubList; null when the node was built without
	 * children.
	 */
	private List<CategoryBean> subList;
	private Integer type;
	private String latitude; // 纬度
	private String longitude; // 经度
	private Integer mersum;// 商家个数
	private String logourl;// 图标

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public Integer getMersum() {
		return mersum;
	}

	public void setMersum(Integer mersum) {
		this.mersum = mersum;
	}


	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getPkmertype() {
		return pkmertype;
	}

	public void setPkmertype(String pkmertype) {
		// Trims surrounding whitespace, so " 01 " is stored as "01", and passes null through
		// instead of throwing; mtcode, mtname, parentpk, createuser and remark follow the same
		// rule, while hassub, createtime and the other fields are stored untouched.
		this.pkmertype = pkmertype == null ? null : pkmertype.trim();
	}

	public String getMtcode() {
		return mtcode;
	}

	public void setMtcode(String mtcode) {
		this.mtcode = mtcode == null ? null : mtcode.trim();
	}

	public String getMtname() {
		return mtname;
	}

	public void setMtname(String mtname) {
		this.mtname = mtname == null ? null : mtname.trim();
	}

	public Integer getMtlevel() {
		return mtlevel;
	}

	public void setMtlevel(Integer mtlevel) {
		this.mtlevel = mtlevel;
	}

	public String getParentpk() {
		return parentpk;
	}

	public void setParentpk(String parentpk) {
		this.parentpk = parentpk == null ? null : parentpk.trim();
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser == null ? null : createuser.trim();
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark == null ? null : remark.trim();
	}

	public List<CategoryBean> getSubList() {
		return subList;
	}

	public void setSubList(List<CategoryBean> subList) {
		this.subList = subList;
	}

	public String getHassub() {
		return hassub;
	}

	public void setHassub(String hassub) {
		this.hassub = hassub;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * Stores every argument as given, without the trimming the setters apply, so values passed
	 * here keep any surrounding whitespace. Longitude comes before latitude in the argument order,
	 * and mersum and logourl are not set here, so they start as null.
	 */
	public CategoryBean(String pkmertype, String mtcode, String mtname,
			Integer mtlevel, String parentpk, String createtime,
			String createuser, String remark, String hassub, 
			String longitude,String latitude,Integer type,List<CategoryBean> subList) {
		super();
		this.pkmertype = pkmertype;
		this.mtcode = mtcode;
		this.mtname = mtname;
		this.mtlevel = mtlevel;
		this.parentpk = parentpk;
		this.createtime = createtime;
		this.createuser = createuser;
		this.remark = remark;
		this.hassub = hassub;
		this.longitude = longitude;
		this.latitude = latitude;
		this.type = type;
		this.subList = subList;
	}

}
