/*
 * Serializable holder for one goods line in a stock check. It keeps the id, name and total count
 * as strings, two boxed flags for selection and for showing the sub-list, and a list of per-batch
 * CheckStoreInfo entries with a count of records that have no batch number. CheckStoreInfo repeats
 * the selection flag for each batch and carries the goods details shown per batch. Nothing here
 * computes or checks values; the fields hold whatever setters or deserialization put in.
 */
package com.pelnemex.manage.org.shopstore.kucun.model;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 盘点库存model
 */

public class CheckStockModel implements Serializable {

	private String goodsId;//物品id
	private String goodsName;
	/**
	 * Counts are strings, so callers parse them before any arithmetic; a null or non-numeric value
	 * is stored as given.
	 */
	private String goodsNumber;//物品的总数量
	/**
	 * The boxed flags start false, but the setters accept null, and unboxing a null flag in a
	 * condition throws NullPointerException.
	 */
	private Boolean choose = false;//是否被选中
	private Boolean show = false;//是否展示次级列表
	/**
	 * Has no initializer, so the getter returns null rather than an empty list until a list is
	 * set. The accessors are named CheckStoreInfoArrayList, while this field is named
	 * checkStoreBatchInfoVos.
	 */
	private ArrayList<CheckStoreInfo> checkStoreBatchInfoVos;
	private String notBatchNumber;//没有批号的商品记录数量

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getNotBatchNumber() {
		return notBatchNumber;
	}

	public void setNotBatchNumber(String notBatchNumber) {
		this.notBatchNumber = notBatchNumber;
	}

	public ArrayList<CheckStoreInfo> getCheckStoreInfoArrayList() {
		return checkStoreBatchInfoVos;
	}

	public void setCheckStoreInfoArrayList(ArrayList<CheckStoreInfo> checkStoreBatchInfoVos) {
		this.checkStoreBatchInfoVos = checkStoreBatchInfoVos;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public Boolean getChoose() {
		return choose;
	}

	public void setChoose(Boolean choose) {
		this.choose = choose;
	}

	public Boolean getShow() {
		return show;
	}

	public void setShow(Boolean show) {
		this.show = show;
	}


	/**
	 * Non-static inner class: each instance keeps a reference to its enclosing CheckStockModel, so
	 * it is created as outer.new CheckStoreInfo(), and Java serialization writes that outer object
	 * too.
	 */
	public class CheckStoreInfo implements Serializable {

		String batchStockId;//库存批号的id---值为null的时候为无批号
		String createDate;//批次的入库日期
		String batchNumber;//批次的批号 没有"无"
		String number;//库存批号中存在的该商品的数量
		/**
		 * This per-batch selection is separate from the outer choose flag, and nothing here keeps
		 * the two in step.
		 */
		Boolean choose = false;//是否被选中
		String goodsName;//商品名
		String goodsSpecifications;//商品规格
		String goodsExpirationDate;//商品保质期
		String goodsUnit;//单位

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getBatchStockId() {
			return batchStockId;
		}

		public void setBatchStockId(String batchStockId) {
			this.batchStockId = batchStockId;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public String getBatchNumber() {
			return batchNumber;
		}

		public void setBatchNumber(String batchNumber) {
			this.batchNumber = batchNumber;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public Boolean getChoose() {
			return choose;
		}

		public void setChoose(Boolean choose) {
			this.choose = choose;
		}

		public String getGoodsSpecifications() {
			return goodsSpecifications;
		}

		public void setGoodsSpecifications(String goodsSpecifications) {
			this.goodsSpecifications = goodsSpecifications;
		}

		public String getGoodsExpirationDate() {
			return goodsExpirationDate;
		}

		public void setGoodsExpirationDate(String goodsExpirationDate) {
			this.goodsExpirationDate = goodsExpirationDate;
		}

		public String getGoodsUnit() {
			return goodsUnit;
		}

		public void setGoodsUnit(String goodsUnit) {
			this.goodsUnit = goodsUnit;
		}
	}

}
