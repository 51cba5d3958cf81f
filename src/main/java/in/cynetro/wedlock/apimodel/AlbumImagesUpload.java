/*
 * Models the reply to an album image upload: a response object holding an error with code and
 * message, plus a list of uploaded images with id and url. The classes have only getters, so any
 * part missing from the reply stays null, or 0 for ints, and callers must check getError() and
 * getUploaded_images() for null.
 */
package in.cynetro.wedlock.apimodel;

import java.util.List;

public class AlbumImagesUpload {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }


    public static class ResponseBean {

        private ErrorBean error;
        private List<UploadedImagesBean> uploaded_images;

        public ErrorBean getError() {
            return error;
        }

        public List<UploadedImagesBean> getUploaded_images() {
            return uploaded_images;
        }

        public static class ErrorBean {

            private int error_code;
            private String msg;

            public int getError_code() {
                return error_code;
            }

            public String getMsg() {
                return msg;
            }

        }

        public static class UploadedImagesBean {

            private int id;
            private String url;

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

        }
    }
}
