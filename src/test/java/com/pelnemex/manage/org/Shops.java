package com.pelnemex.manage.org;

import com.pelnemex.manage.org.base.model.UserInfo;

/** Test support: a store opened by its owner through the stand-in, with goods he puts on sale. */
public final class Shops {
    public final UserInfo owner;
    public final String storeId;

    private Shops(UserInfo owner, String storeId) {
        this.owner = owner;
        this.storeId = storeId;
    }

    /** Logs the phone in and opens a store of that name (store/uploadAppRoveInfoNew), with a location. */
    public static Shops open(String phone, String storeName) {
        UserInfo owner = TestBackend.login(phone);
        String id = AsUser.post(owner, 8050, "store/uploadAppRoveInfoNew", "{\"storeName\":\"" + storeName
                + "\",\"latitude\":\"39.9\",\"longitude\":\"116.38\"}").getAsJsonObject("data").get("storeId").getAsString();
        return new Shops(owner, id);
    }

    /** Adds goods of the kind (goodsTypeId) at the price through the add-goods wizard's path and puts them on sale (goods/goodsupshelf); returns the goods id. */
    public String sell(String name, String price, String typeId) {
        String id = AsUser.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"" + name
                + "\",\"goodsPrice\":\"" + price + "\",\"goodsTypeId\":\"" + typeId + "\"}").getAsJsonObject("data").get("goodsId").getAsString();
        AsUser.post(owner, 8050, "goods/goodsupshelf", "{\"goodsId\":\"" + id + "\"}");
        return id;
    }
}
