package com.melbeno.idphoto.network.okhttp;

/**
 * The review-prompt settings answered by OkHttppackage.postName, read with Gson:
 * {"data": {"main": {"open": true, "probability": 30}}}. "open" switches the prompt on,
 * "probability" is the chance in percent that it is shown.
 */
public class CommentData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Main main;

        public Main getMain() {
            return main;
        }
    }

    public static class Main {
        private boolean open;
        private Integer probability;

        public boolean getOpen() {
            return open;
        }

        public Integer getProbability() {
            return probability;
        }
    }
}
