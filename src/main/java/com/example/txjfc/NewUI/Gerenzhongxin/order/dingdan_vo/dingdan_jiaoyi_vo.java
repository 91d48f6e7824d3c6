/*
 * Holds a parsed response made of a numeric code, an integral count and one DataBean. Gson-style
 * binding fills the fields by matching JSON keys to field names, or to the @SerializedName value
 * where one is given. The getters and setters only copy values and do no checks. A key missing
 * from the JSON leaves its field at the Java default, which is 0 for int fields and null for
 * String fields.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.dingdan_vo;

import com.google.gson.annotations.SerializedName;

public class dingdan_jiaoyi_vo {

    /**
     * This is an int, unlike the String code in dingdan_tijiaoxianshi_vo, so a non-numeric value
     * in the JSON fails the parse instead of being kept as text.
     */
    private int code;
    private DataBean data;
    /**
     * The integral sits beside code at the top level rather than inside data, so callers read it
     * from the outer object.
     */
    private int integral;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Every field here is a flat value parsed from the "data" object, and no nested objects are
     * involved.
     */
    public static class DataBean {

        /**
         * The JSON key "id" lands in idX, so code must call getIdX; renaming the field is safe as
         * long as the annotation keeps the key.
         */
        @SerializedName("id")
        private String idX;
        @SerializedName("type")
        private String typeX;
        @SerializedName("distributor_id")
        private String distributor_idX;
        @SerializedName("name")
        private String nameX;
        @SerializedName("total_number")
        private String total_numberX;
        /**
         * money and use_min_money are ints, so the parser accepts whole numbers only; a value such
         * as 12.5 makes parsing fail, while an absent key leaves 0.
         */
        private int money;
        private int use_min_money;
        /**
         * This is kept as raw text, so any numeric comparison against receive_number needs the
         * caller to parse both strings first.
         */
        private String user_limit_number;
        /**
         * The id list is stored exactly as received, and this class never splits or validates it.
         */
        private String use_goods_ids;
        /**
         * The raw start_time and the display start_time_text are filled independently, and nothing
         * here keeps the two consistent.
         */
        private String start_time;
        private String end_time;
        /**
         * get_min_money is a String while use_min_money is an int, so the two thresholds need
         * different handling before they can be compared.
         */
        private String get_min_money;
        private String get_goods_ids;
        private String msg;
        private String create_time;
        private String last_receive_time;
        private String receive_number;
        private String status;
        private String create_time_text;
        private String type_text;
        private String start_time_text;
        private String end_time_text;
        private String status_text;
        private String useText;
        private String discountText;
        private String shortText;
        private String distributorName;

        /**
         * Returns the value of the JSON "id" key, or null if the key was absent.
         */
        public String getIdX() {
            return idX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public String getTypeX() {
            return typeX;
        }

        public void setTypeX(String typeX) {
            this.typeX = typeX;
        }

        public String getDistributor_idX() {
            return distributor_idX;
        }

        public void setDistributor_idX(String distributor_idX) {
            this.distributor_idX = distributor_idX;
        }

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        public String getTotal_numberX() {
            return total_numberX;
        }

        public void setTotal_numberX(String total_numberX) {
            this.total_numberX = total_numberX;
        }

        /**
         * Returns 0 both when the amount really is zero and when the key was missing, so the two
         * cases cannot be told apart here.
         */
        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getUse_min_money() {
            return use_min_money;
        }

        public void setUse_min_money(int use_min_money) {
            this.use_min_money = use_min_money;
        }

        public String getUser_limit_number() {
            return user_limit_number;
        }

        public void setUser_limit_number(String user_limit_number) {
            this.user_limit_number = user_limit_number;
        }

        public String getUse_goods_ids() {
            return use_goods_ids;
        }

        public void setUse_goods_ids(String use_goods_ids) {
            this.use_goods_ids = use_goods_ids;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getGet_min_money() {
            return get_min_money;
        }

        public void setGet_min_money(String get_min_money) {
            this.get_min_money = get_min_money;
        }

        public String getGet_goods_ids() {
            return get_goods_ids;
        }

        public void setGet_goods_ids(String get_goods_ids) {
            this.get_goods_ids = get_goods_ids;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLast_receive_time() {
            return last_receive_time;
        }

        public void setLast_receive_time(String last_receive_time) {
            this.last_receive_time = last_receive_time;
        }

        public String getReceive_number() {
            return receive_number;
        }

        public void setReceive_number(String receive_number) {
            this.receive_number = receive_number;
        }

        /**
         * The status code is kept as text, and status_text holds the separately supplied display
         * label for it.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_time_text() {
            return create_time_text;
        }

        public void setCreate_time_text(String create_time_text) {
            this.create_time_text = create_time_text;
        }

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public String getStart_time_text() {
            return start_time_text;
        }

        public void setStart_time_text(String start_time_text) {
            this.start_time_text = start_time_text;
        }

        public String getEnd_time_text() {
            return end_time_text;
        }

        public void setEnd_time_text(String end_time_text) {
            this.end_time_text = end_time_text;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public String getUseText() {
            return useText;
        }

        public void setUseText(String useText) {
            this.useText = useText;
        }

        public String getDiscountText() {
            return discountText;
        }

        public void setDiscountText(String discountText) {
            this.discountText = discountText;
        }

        public String getShortText() {
            return shortText;
        }

        public void setShortText(String shortText) {
            this.shortText = shortText;
        }

        public String getDistributorName() {
            return distributorName;
        }

        public void setDistributorName(String distributorName) {
            this.distributorName = distributorName;
        }
    }
}
