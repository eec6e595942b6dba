/*
 * Holds the fields of a recognized VAT invoice: a log id, a result count and a WordsResultBean.
 * That bean's string fields carry header values and its eight Commodity lists carry line-item
 * cells as row/word pairs. Every type here is a plain mutable holder with no validation, so any
 * field may be null when absent from the source data. Setters store references directly. Nothing
 * links an entry in one Commodity list to an entry in another except their shared row field.
 */
package com.lanvalio.takephotoocr.bean;

import java.util.List;

public class VATInvioceBean {

    /**
     * Kept as a String, so the identifier is carried as-is regardless of its length.
     */
    private String log_id;
    private WordsResultBean words_result;
    /**
     * An int count stored separately from words_result. Nothing here checks that it agrees with
     * the fields that are actually filled.
     */
    private int words_result_num;

    public String getLog_id() {
        return log_id;
    }

    /**
     * Returns null when no result object was set, so check it before reading nested fields.
     */
    public WordsResultBean getWords_result() {
        return words_result;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    /**
     * Stores the given object itself, so later edits made through the caller's reference show up
     * via getWords_result.
     */
    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    /**
     * Static nested, so it can be instantiated on its own without an enclosing VATInvioceBean.
     */
    public static class WordsResultBean {

        /**
         * Field names start with a capital letter and keep their spelling, such as
         * AmountInFiguers. A name-based mapper fills them only if the source keys are spelled
         * exactly the same.
         */
        private String AmountInFiguers;
        /**
         * The amount in text form. Nothing ties it to AmountInFiguers.
         */
        private String AmountInWords;
        private String Checker;
        private String InvoiceCode;
        /**
         * The date stays an unparsed String, so ordering or date arithmetic needs a conversion
         * first.
         */
        private String InvoiceDate;
        private String InvoiceNum;
        private String InvoiceType;
        private String NoteDrawer;
        /**
         * A plain text field like the others, with no masking or encoding applied here.
         */
        private String Password;
        private String Payee;
        private String PurchaserAddress;
        private String PurchaserBank;
        private String PurchaserName;
        /**
         * Registration numbers are Strings, so leading zeros and letters survive intact.
         */
        private String PurchaserRegisterNum;
        private String Remarks;
        private String SellerAddress;
        private String SellerBank;
        private String SellerName;
        private String SellerRegisterNum;
        /**
         * Totals are text, for example "12.50". Arithmetic needs parsing such as new
         * BigDecimal(getTotalAmount()), and a null value must be handled before that.
         */
        private String TotalAmount;
        private String TotalTax;
        /**
         * The eight Commodity lists are separate, one per column kind. Nothing enforces equal
         * lengths, and any of them may be null.
         */
        private List<CommodityAmountBean> CommodityAmount;
        private List<CommodityNameBean> CommodityName;
        private List<CommodityNumBean> CommodityNum;
        private List<CommodityPriceBean> CommodityPrice;
        private List<CommodityTaxBean> CommodityTax;
        private List<CommodityTaxRateBean> CommodityTaxRate;
        private List<CommodityTypeBean> CommodityType;
        private List<CommodityUnitBean> CommodityUnit;

        /**
         * Getters return the stored values as they are, with no trimming or defaults.
         */
        public String getAmountInFiguers() {
            return AmountInFiguers;
        }

        public String getAmountInWords() {
            return AmountInWords;
        }

        public String getChecker() {
            return Checker;
        }

        public String getInvoiceCode() {
            return InvoiceCode;
        }

        public String getInvoiceDate() {
            return InvoiceDate;
        }

        public String getInvoiceNum() {
            return InvoiceNum;
        }

        public String getInvoiceType() {
            return InvoiceType;
        }

        public String getNoteDrawer() {
            return NoteDrawer;
        }

        public String getPassword() {
            return Password;
        }

        public String getPayee() {
            return Payee;
        }

        public String getPurchaserAddress() {
            return PurchaserAddress;
        }

        public String getPurchaserBank() {
            return PurchaserBank;
        }

        public String getPurchaserName() {
            return PurchaserName;
        }

        public String getPurchaserRegisterNum() {
            return PurchaserRegisterNum;
        }

        public String getRemarks() {
            return Remarks;
        }

        public String getSellerAddress() {
            return SellerAddress;
        }

        public String getSellerBank() {
            return SellerBank;
        }

        public String getSellerName() {
            return SellerName;
        }

        public String getSellerRegisterNum() {
            return SellerRegisterNum;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public String getTotalTax() {
            return TotalTax;
        }

        /**
         * Returns the live list, so adding or removing entries through it changes this bean's
         * contents.
         */
        public List<CommodityAmountBean> getCommodityAmount() {
            return CommodityAmount;
        }

        public List<CommodityNameBean> getCommodityName() {
            return CommodityName;
        }

        public List<CommodityNumBean> getCommodityNum() {
            return CommodityNum;
        }

        public List<CommodityPriceBean> getCommodityPrice() {
            return CommodityPrice;
        }

        public List<CommodityTaxBean> getCommodityTax() {
            return CommodityTax;
        }

        public List<CommodityTaxRateBean> getCommodityTaxRate() {
            return CommodityTaxRate;
        }

        public List<CommodityTypeBean> getCommodityType() {
            return CommodityType;
        }

        public List<CommodityUnitBean> getCommodityUnit() {
            return CommodityUnit;
        }

        /**
         * Each parameter has the same capitalized name as its field, so this. is what makes the
         * assignment reach the field.
         */
        public void setAmountInFiguers(String AmountInFiguers) {
            this.AmountInFiguers = AmountInFiguers;
        }

        public void setAmountInWords(String AmountInWords) {
            this.AmountInWords = AmountInWords;
        }

        public void setChecker(String Checker) {
            this.Checker = Checker;
        }

        public void setInvoiceCode(String InvoiceCode) {
            this.InvoiceCode = InvoiceCode;
        }

        public void setInvoiceDate(String InvoiceDate) {
            this.InvoiceDate = InvoiceDate;
        }

        public void setInvoiceNum(String InvoiceNum) {
            this.InvoiceNum = InvoiceNum;
        }

        public void setInvoiceType(String InvoiceType) {
            this.InvoiceType = InvoiceType;
        }

        public void setNoteDrawer(String NoteDrawer) {
            this.NoteDrawer = NoteDrawer;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public void setPayee(String Payee) {
            this.Payee = Payee;
        }

        public void setPurchaserAddress(String PurchaserAddress) {
            this.PurchaserAddress = PurchaserAddress;
        }

        public void setPurchaserBank(String PurchaserBank) {
            this.PurchaserBank = PurchaserBank;
        }

        public void setPurchaserName(String PurchaserName) {
            this.PurchaserName = PurchaserName;
        }

        public void setPurchaserRegisterNum(String PurchaserRegisterNum) {
            this.PurchaserRegisterNum = PurchaserRegisterNum;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public void setSellerAddress(String SellerAddress) {
            this.SellerAddress = SellerAddress;
        }

        public void setSellerBank(String SellerBank) {
            this.SellerBank = SellerBank;
        }

        public void setSellerName(String SellerName) {
            this.SellerName = SellerName;
        }

        public void setSellerRegisterNum(String SellerRegisterNum) {
            this.SellerRegisterNum = SellerRegisterNum;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public void setTotalTax(String TotalTax) {
            this.TotalTax = TotalTax;
        }

        /**
         * Assigns the reference without copying. Passing null clears the column.
         */
        public void setCommodityAmount(List<CommodityAmountBean> CommodityAmount) {
            this.CommodityAmount = CommodityAmount;
        }

        public void setCommodityName(List<CommodityNameBean> CommodityName) {
            this.CommodityName = CommodityName;
        }

        public void setCommodityNum(List<CommodityNumBean> CommodityNum) {
            this.CommodityNum = CommodityNum;
        }

        public void setCommodityPrice(List<CommodityPriceBean> CommodityPrice) {
            this.CommodityPrice = CommodityPrice;
        }

        public void setCommodityTax(List<CommodityTaxBean> CommodityTax) {
            this.CommodityTax = CommodityTax;
        }

        public void setCommodityTaxRate(List<CommodityTaxRateBean> CommodityTaxRate) {
            this.CommodityTaxRate = CommodityTaxRate;
        }

        public void setCommodityType(List<CommodityTypeBean> CommodityType) {
            this.CommodityType = CommodityType;
        }

        public void setCommodityUnit(List<CommodityUnitBean> CommodityUnit) {
            this.CommodityUnit = CommodityUnit;
        }

        /**
         * Each Commodity*Bean class has the same two String fields, row and word. They differ only
         * in class name, so each list has its own element type.
         */
        public static class CommodityAmountBean {

            /**
             * row is text, so compare rows across lists with equals. Numeric ordering needs
             * parsing: as strings, "10" sorts before "2".
             */
            private String row;
            /**
             * The cell's text. For amount-like columns it still has to be parsed before any
             * calculation.
             */
            private String word;

            public String getRow() {
                return row;
            }

            public String getWord() {
                return word;
            }

            public void setRow(String row) {
                this.row = row;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }

        /**
         * Same row/word layout, holding the entries of the CommodityName list.
         */
        public static class CommodityNameBean {

            private String row;
            private String word;

            public String getRow() {
                return row;
            }

            public String getWord() {
                return word;
            }

            public void setRow(String row) {
                this.row = row;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }

        /**
         * Entries of CommodityNum. The quantity arrives as text in word.
         */
        public static class CommodityNumBean {

            private String row;
            private String word;

            public String getRow() {
                return row;
            }

            public String getWord() {
                return word;
            }

            public void setRow(String row) {
                this.row = row;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }

        /**
         * Entries of CommodityPrice. The price text in word needs parsing, as the totals do.
         */
        public static class CommodityPriceBean {

            private String row;
            private String word;

            public String getRow() {
                return row;
            }

            public String getWord() {
                return word;
            }

            public void setRow(String row) {
                this.row = row;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }

        /**
         * Entries of CommodityTax. Nothing here matches them to CommodityAmount entries; an equal
         * row string is the only shared key.
         */
        public static class CommodityTaxBean {

            private String row;
            private String word;

            public String getRow() {
                return row;
            }

            public String getWord() {
                return word;
            }

            public void setRow(String row) {
                this.row = row;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }

        /**
         * Entries of CommodityTaxRate. word holds the rate exactly as given, with no conversion.
         */
        public static class CommodityTaxRateBean {

            private String row;
            private String word;

            public String getRow() {
                return row;
            }

            public String getWord() {
                return word;
            }

            public void setRow(String row) {
                this.row = row;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }

        /**
         * Entries of CommodityType, in the same row/word form.
         */
        public static class CommodityTypeBean {

            private String row;
            private String word;

            public String getRow() {
                return row;
            }

            public String getWord() {
                return word;
            }

            public void setRow(String row) {
                this.row = row;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }

        /**
         * Entries of CommodityUnit, the last of the eight column types.
         */
        public static class CommodityUnitBean {

            private String row;
            private String word;

            public String getRow() {
                return row;
            }

            public String getWord() {
                return word;
            }

            public void setRow(String row) {
                this.row = row;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }
    }
}
