package com.brsdk.android.bean;

/**
 * BR SDK 订单的替身（stand-in），并非真实 SDK：保存所给的订单字段。
 */
public class BRSdkPay {
    private String extInfo;
    private String productId;
    private String productName;
    private String productDesc;
    private String productCount;
    private int productPrice;
    private String currencyName;
    private String exchangeRate;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;

    public BRSdkPay setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        return this;
    }

    public BRSdkPay setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public BRSdkPay setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public BRSdkPay setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        return this;
    }

    public BRSdkPay setProductCount(String productCount) {
        this.productCount = productCount;
        return this;
    }

    public BRSdkPay setProductPrice(int productPrice) {
        this.productPrice = productPrice;
        return this;
    }

    public BRSdkPay setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
        return this;
    }

    public BRSdkPay setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
        return this;
    }

    public BRSdkPay setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public BRSdkPay setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public BRSdkPay setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public BRSdkPay setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    /** 订单内容，SDK 发出订单时写入日志 */
    @Override
    public String toString() {
        return "extInfo=" + extInfo + " productId=" + productId + " productName=" + productName
                + " productDesc=" + productDesc + " productCount=" + productCount
                + " productPrice=" + productPrice + " currencyName=" + currencyName
                + " exchangeRate=" + exchangeRate + " roleId=" + roleId + " roleName=" + roleName
                + " serverId=" + serverId + " serverName=" + serverName;
    }
}
