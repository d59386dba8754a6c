/*
 * Serializable record of one stock-in entry. It holds the goods, operator, method, quantity,
 * location, batch, date, supplier and photo fields, all as strings, plus storeList, a list of
 * per-location StockItem entries. StockItem is what PostionDetailDialog edits, reading its
 * location and picture when the dialog opens. The class only stores values set by its setters or
 * by deserialization, and toString renders every field.
 */
package com.pelnemex.manage.org.shopstore.kucun.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field starts null, and no setter validates or converts its value.
 */
public class StockInfoModel implements Serializable {

	private String goodsId;
	private String goodsName;//商品名字
	private String userName;//操作人（入库人名字）
	private String methodName;//操作方式名
	private String creatorId;//入库人id
	/**
	 * The quantity is text, so parse it before any arithmetic; a null or non-numeric value is
	 * stored as given.
	 */
	private String num;//入库数量
	private String storagedLocation;//入库位置
	private String storagedLocationText;//入库位置对应商品id
	private String remarks;//备注
	private String storageNumRecord;//库存的id
	private String batchNumber;//批号

	private String headImgUrl;//用户头像


	private String createDate;//日期
	private String supplierStoreName;//供应商名字
	private String supplierUserName;//供应商操作人

	/**
	 * Null until setStoreList is called; the getter hands out the same list object, so changes
	 * made through it change this model.
	 */
	private ArrayList<StockItem> storeList;

	private String goodsSpecifications;//商品规格


	private String receivingRecordPicture;//收货记录拍照图片
	private String manufactureHistoryId;//生产履历码

	public String getManufactureHistoryId() {
		return manufactureHistoryId;
	}

	public void setManufactureHistoryId(String manufactureHistoryId) {
		this.manufactureHistoryId = manufactureHistoryId;
	}

	public String getReceivingRecordPicture() {
		return receivingRecordPicture;
	}

	public void setReceivingRecordPicture(String receivingRecordPicture) {
		this.receivingRecordPicture = receivingRecordPicture;
	}


	public String getGoodsSpecifications() {
		return goodsSpecifications;
	}

	public void setGoodsSpecifications(String goodsSpecifications) {
		this.goodsSpecifications = goodsSpecifications;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getStoragedLocation() {
		return storagedLocation;
	}

	public void setStoragedLocation(String storagedLocation) {
		this.storagedLocation = storagedLocation;
	}

	public String getStoragedLocationText() {
		return storagedLocationText;
	}

	public void setStoragedLocationText(String storagedLocationText) {
		this.storagedLocationText = storagedLocationText;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getStorageNumRecord() {
		return storageNumRecord;
	}

	public void setStorageNumRecord(String storageNumRecord) {
		this.storageNumRecord = storageNumRecord;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getSupplierStoreName() {
		return supplierStoreName;
	}

	public void setSupplierStoreName(String supplierStoreName) {
		this.supplierStoreName = supplierStoreName;
	}

	public String getSupplierUserName() {
		return supplierUserName;
	}

	public void setSupplierUserName(String supplierUserName) {
		this.supplierUserName = supplierUserName;
	}

	public ArrayList<StockItem> getStoreList() {
		return storeList;
	}

	public void setStoreList(ArrayList<StockItem> storeList) {
		this.storeList = storeList;
	}

	/**
	 * Each string field is quoted, so an unset field prints as goodsId='null'. storeList prints
	 * unquoted through the list's own toString, which shows null when unset and otherwise calls
	 * toString on each StockItem; StockItem keeps Object's class-name-and-hash form.
	 */
	@Override
	public String toString() {
		return "StockInfoModel{" +
				"goodsId='" + goodsId + '\'' +
				", goodsName='" + goodsName + '\'' +
				", userName='" + userName + '\'' +
				", methodName='" + methodName + '\'' +
				", creatorId='" + creatorId + '\'' +
				", num='" + num + '\'' +
				", storagedLocation='" + storagedLocation + '\'' +
				", storagedLocationText='" + storagedLocationText + '\'' +
				", remarks='" + remarks + '\'' +
				", storageNumRecord='" + storageNumRecord + '\'' +
				", batchNumber='" + batchNumber + '\'' +
				", headImgUrl='" + headImgUrl + '\'' +
				", createDate='" + createDate + '\'' +
				", supplierStoreName='" + supplierStoreName + '\'' +
				", supplierUserName='" + supplierUserName + '\'' +
				", storeList=" + storeList +
				", goodsSpecifications='" + goodsSpecifications + '\'' +
				", receivingRecordPicture='" + receivingRecordPicture + '\'' +
				", manufactureHistoryId='" + manufactureHistoryId + '\'' +
				'}';
	}

	/**
	 * Non-static inner class: each instance holds a reference to its enclosing StockInfoModel,
	 * needs one to be created, and is serialized along with it.
	 */
	public class StockItem implements Serializable {

		String id;
		/**
		 * PostionDetailDialog prefills its location field from this value.
		 */
		String warehouseLocation;//商品入库位置
		/**
		 * PostionDetailDialog treats an empty string here as no picture, and loads and shows the
		 * stored image otherwise.
		 */
		String warehousePicture;//商品入库图片
		String batchNumber;//批号
		String goodsName;//商品名
		/**
		 * The count is text, like the other numbers in this model.
		 */
		String goodsNumber;//商品在该库存的数量

		public String getGoodsNumber() {
			return goodsNumber;
		}

		public void setGoodsNumber(String goodsNumber) {
			this.goodsNumber = goodsNumber;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getBatchNumber() {
			return batchNumber;
		}

		public void setBatchNumber(String batchNumber) {
			this.batchNumber = batchNumber;
		}

		public String getWarehousePicture() {
			return warehousePicture;
		}

		public void setWarehousePicture(String warehousePicture) {
			this.warehousePicture = warehousePicture;
		}

		public String getWarehouseLocation() {
			return warehouseLocation;
		}

		public void setWarehouseLocation(String warehouseLocation) {
			this.warehouseLocation = warehouseLocation;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}
	}


}
