// Stand-in for the vivo ad SDK: where the browser returns to after an ad click (the placeholder
// ads open no browser).
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
