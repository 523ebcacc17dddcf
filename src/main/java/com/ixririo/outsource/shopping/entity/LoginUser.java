/*
 * Holds the signed-in user's reply: code and message come from BaseJsonModel, and data is a
 * DataBean with the profile. DataBean has the account id, names, phone, email, a photo link, sex,
 * birthday, identity number, invite code, account status with a freeze reason, and the linked
 * qbAccount and qbUserid.
 */
package com.ixririo.outsource.shopping.entity;

/**
 * 用户信息
 */
public class LoginUser extends BaseJsonModel<LoginUser.DataBean> {
    public static class DataBean {
        private int id;
        private String name;
        private String nickName;
        private String phone;
        private String email;
        private String photo;
        private int sex;
        private String birthday;
        /**
         * birthday and idCard are kept as text, not parsed into dates or numbers.
         */
        private String idCard;
        private String inviteCode;
        private int status;
        private String freezeReason;
        private String qbAccount;
        private int qbUserid;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getPhoto() {
            return photo;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public int getStatus() {
            return status;
        }

        public String getFreezeReason() {
            return freezeReason;
        }

        public String getQbAccount() {
            return qbAccount;
        }

        public int getQbUserid() {
            return qbUserid;
        }
    }
}
