/*
 * Holds the parsed surveyInfo reply: the shared status, info and time fields around one survey
 * column whose data nests questions and a list of goods lines. Each question carries its options
 * and its saved answers. Only accessors live here; screens read the nested beans and mark them in
 * place with the client-only select and ischecked flags. DataBean and every class under it
 * implement Serializable so the whole tree can be written into an extra. None of them declares
 * serialVersionUID, so the JVM derives one from each class's fields.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of surveyInfo (/App/EmpClient/surveyInfo): one survey column with its questions and goods.
 * Same status, info, data and time envelope as the other response beans.
 */
public class WenjuanInfo {

    private int status;
    private String info;
    private DataBean data;
    private int time;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Serializable, with every nested class: it travels between the JieDai screens as an extra.
     * IsPost is a JSON number: 0 not submitted yet, 1 submitted.
     */
    public static class DataBean implements Serializable {

        /**
         * Field names keep the reply keys' leading capitals as they are, while the accessors use
         * the usual Java casing, as getSurveyInfoId for SurveyInfoId.
         */
        private String SurveyInfoId;
        /**
         * An int, unlike the string flags on QuestionBean, so compare it with the number 1, not
         * the text "1".
         */
        private int IsPost;
        private String gmaxid;
        /**
         * A list of plain strings, while gmaxid above is a single string; nothing here ties the
         * two together or checks that gmaxid appears in this list.
         */
        private List<String> goodsMax;
        /**
         * Java serialisation writes these lists only if the list objects themselves are
         * serialisable, which holds for ArrayList; a list type that is not would make writing the
         * extra fail with NotSerializableException.
         */
        private List<QuestionBean> Question;
        private List<GoodlistB> goods;

        public String getSurveyInfoId() {
            return SurveyInfoId;
        }

        public void setSurveyInfoId(String SurveyInfoId) {
            this.SurveyInfoId = SurveyInfoId;
        }

        public int getIsPost() {
            return IsPost;
        }

        public void setIsPost(int IsPost) {
            this.IsPost = IsPost;
        }

        public String getGmaxid() {
            return gmaxid;
        }

        public void setGmaxid(String gmaxid) {
            this.gmaxid = gmaxid;
        }

        public List<String> getGoodsMax() {
            return goodsMax;
        }

        public void setGoodsMax(List<String> goodsMax) {
            this.goodsMax = goodsMax;
        }

        public List<QuestionBean> getQuestion() {
            return Question;
        }

        public void setQuestion(List<QuestionBean> Question) {
            this.Question = Question;
        }

        public List<GoodlistB> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodlistB> goods) {
            this.goods = goods;
        }

        /**
         * One survey question. QuestionType and IsRequired are strings, so any test on them is a
         * text comparison; the bean keeps no link between its own QuestionId and the QuestionId
         * stored in each answer.
         */
        public static class QuestionBean implements Serializable {

            private String QuestionId;
            private String QuestionTopic;
            private String QuestionType;
            private String IsRequired;
            /**
             * Answer holds saved choices by OptionId and OptionContent; nothing here sets the
             * select flag of the option with the same id.
             */
            private List<OptionsBean> Options;
            private List<AnswerBean> Answer;

            public String getQuestionId() {
                return QuestionId;
            }

            public void setQuestionId(String QuestionId) {
                this.QuestionId = QuestionId;
            }

            public String getQuestionTopic() {
                return QuestionTopic;
            }

            public void setQuestionTopic(String QuestionTopic) {
                this.QuestionTopic = QuestionTopic;
            }

            public String getQuestionType() {
                return QuestionType;
            }

            public void setQuestionType(String QuestionType) {
                this.QuestionType = QuestionType;
            }

            public String getIsRequired() {
                return IsRequired;
            }

            public void setIsRequired(String IsRequired) {
                this.IsRequired = IsRequired;
            }

            public List<OptionsBean> getOptions() {
                return Options;
            }

            public void setOptions(List<OptionsBean> Options) {
                this.Options = Options;
            }

            public List<AnswerBean> getAnswer() {
                return Answer;
            }

            public void setAnswer(List<AnswerBean> Answer) {
                this.Answer = Answer;
            }

            /**
             * select is client-side only and starts false.
             */
            public static class OptionsBean implements Serializable {

                private String OptionId;
                private String OptionContent;
                /**
                 * Deserialisation of a Serializable class restores fields from the stream without
                 * running constructors, so a select set to true before the bean goes into an extra
                 * is still true on the receiving screen.
                 */
                private boolean select;

                public String getOptionId() {
                    return OptionId;
                }

                public void setOptionId(String OptionId) {
                    this.OptionId = OptionId;
                }

                public String getOptionContent() {
                    return OptionContent;
                }

                public void setOptionContent(String OptionContent) {
                    this.OptionContent = OptionContent;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }

            /**
             * One saved answer of a question.
             */
            public static class AnswerBean implements Serializable {

                /**
                 * Repeats the QuestionId of its question, so an answer read on its own still says
                 * which question it belongs to.
                 */
                private String QuestionId;
                private String OptionId;
                private String OptionContent;

                public String getQuestionId() {
                    return QuestionId;
                }

                public void setQuestionId(String QuestionId) {
                    this.QuestionId = QuestionId;
                }

                public String getOptionId() {
                    return OptionId;
                }

                public void setOptionId(String OptionId) {
                    this.OptionId = OptionId;
                }

                public String getOptionContent() {
                    return OptionContent;
                }

                public void setOptionContent(String OptionContent) {
                    this.OptionContent = OptionContent;
                }
            }
        }

        /**
         * One goods line of the survey. qty is decimal text. ischecked is client-side only.
         */
        public static class GoodlistB implements Serializable {

            /**
             * All values, including gsale_price and op_time, are strings as delivered; parse qty
             * and gsale_price before any arithmetic.
             */
            private String gid;
            private String gdesc;
            private String gsale_price;
            private String qty;
            private String op_time;
            private String receptionist;
            /**
             * Public and starting false. Like select, it keeps its written value through an extra,
             * since the initializer is not rerun on deserialisation.
             */
            public boolean ischecked = false;

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public String getGdesc() {
                return gdesc;
            }

            public void setGdesc(String gdesc) {
                this.gdesc = gdesc;
            }

            public String getGsale_price() {
                return gsale_price;
            }

            public void setGsale_price(String gsale_price) {
                this.gsale_price = gsale_price;
            }

            public String getQty() {
                return qty;
            }

            public void setQty(String qty) {
                this.qty = qty;
            }

            public String getOp_time() {
                return op_time;
            }

            public void setOp_time(String op_time) {
                this.op_time = op_time;
            }

            public String getReceptionist() {
                return receptionist;
            }

            public void setReceptionist(String receptionist) {
                this.receptionist = receptionist;
            }
        }
    }
}
