/*
 * Wraps a reply that has no payload beyond its error object, which carries a numeric code and two
 * text fields.
 */
package in.cynetro.wedlock.apimodel;

public class SimpleResponse {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private ErrorBean error;

        public ErrorBean getError() {
            return error;
        }

        public static class ErrorBean {

            private int error_code;
            private String msg;
            /**
             * Both msg and error_msg are kept; nothing here chooses between them, so callers read
             * whichever one the reply filled.
             */
            private String error_msg;

            public int getError_code() {
                return error_code;
            }

            public String getMsg() {
                return msg;
            }

            public String getError_msg() {
                return error_msg;
            }
        }
    }
}
