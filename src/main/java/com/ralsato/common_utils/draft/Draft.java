package com.ralsato.common_utils.draft;

/**
 * One saved image of a draft: the path of its file.
 */
public class Draft {
    private String srcPath;

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }
}
