/*
 * A parsed product-detail reply whose payload type, DataBean, is passed to BaseJsonModel as its
 * type argument. DataBean nests the designer, the extended text, a label list, a sku list and a
 * photo list. Any of these objects or lists is null when the reply leaves it out, so callers check
 * before using them. Prices and stock here are ints, unlike the float prices in ShoppingCart.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * 商品详情
 */
public class ShoppingDetails extends BaseJsonModel<ShoppingDetails.DataBean> {
    /**
     * stockNum appears both here and on each SkuBean, and nothing in this class checks the two
     * against each other.
     */
    public static class DataBean {
        private int spuId;
        private String spuName;
        private String mainImg;
        private String categoryName;
        private int viewPrice;
        private int stockNum;
        /**
         * 1 means on sale.
         */
        private int publishStatus;
        /**
         * designerId sits beside the nested designer object, and nothing checks that they match.
         * designer can be null even when designerId has a value, so read it with a null check.
         */
        private int designerId;
        private DesignerBean designer;
        private SpuExtendBean spuExtend;
        private List<SpuLableBean> spuLableList;
        private List<SkuBean> skuList;
        private List<SpuPhotoBean> spuPhotoList;

        public int getSpuId() {
            return spuId;
        }

        public String getSpuName() {
            return spuName;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getViewPrice() {
            return viewPrice;
        }

        public int getStockNum() {
            return stockNum;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public int getDesignerId() {
            return designerId;
        }

        public DesignerBean getDesigner() {
            return designer;
        }

        public SpuExtendBean getSpuExtend() {
            return spuExtend;
        }

        public List<SpuLableBean> getSpuLableList() {
            return spuLableList;
        }

        public List<SkuBean> getSkuList() {
            return skuList;
        }

        public List<SpuPhotoBean> getSpuPhotoList() {
            return spuPhotoList;
        }

        public static class DesignerBean {
            private String designerName;
            private String field;
            /**
             * productNum is a string, so any numeric use needs it parsed first.
             */
            private String productNum;
            private String imgUrl;

            public String getDesignerName() {
                return designerName;
            }

            public String getField() {
                return field;
            }

            public String getProductNum() {
                return productNum;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }

        public static class SpuExtendBean {
            private String remark;
            /**
             * Detail image URLs joined by ",".
             */
            private String detailDesc;

            public String getRemark() {
                return remark;
            }

            /**
             * Returns the joined string without splitting it. Splitting on "," gives the URLs, but
             * a null value must be caught first because split cannot be called on null.
             */
            public String getDetailDesc() {
                return detailDesc;
            }
        }

        /**
         * The id and display name of one tag attached to the product.
         */
        public static class SpuLableBean {
            private int lableId;
            private String lableName;

            public int getLableId() {
                return lableId;
            }

            public String getLableName() {
                return lableName;
            }
        }

        /**
         * One variant of the product. This shape carries only a name and its own stock count, with
         * no price or id.
         */
        public static class SkuBean {
            private String skuName;
            private int stockNum;

            public String getSkuName() {
                return skuName;
            }

            public int getStockNum() {
                return stockNum;
            }
        }

        /**
         * One gallery image, given by its file path.
         */
        public static class SpuPhotoBean {
            private String filePath;

            public String getFilePath() {
                return filePath;
            }
        }
    }
}
