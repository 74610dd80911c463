/*
 * Parses the query part of a URL into a map of parameter names to values; urlSplit is the entry
 * point, and TruncateUrlPage finds the text after '?'.
 */
package com.melbeno.idphoto.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析url
 */

public class UrlUtils {

    /**
     * 获取URL里的参数
     * @param url
     * @return null 或 参数字串
     */
    private static String TruncateUrlPage(String url){
        String strAllParam = null;
        String [] arrTemp = null;
        url = url.trim();
        arrTemp = url.split("[?]");
        // Keeps only the last piece after a '?', so "a?b?c=1" yields "c=1". A URL with no '?', or
        // one ending in '?', returns null, because split drops trailing empty strings. A null url
        // throws at trim.
        if(url.length() > 1 && arrTemp.length > 1){
            for(int i=1;i<arrTemp.length;i++){
                strAllParam = arrTemp[i];
            }
        }
        return strAllParam;
    }

    /**
     * 解析出url参数中的键值对
     * 如 "index.jsp?Action=del&id=123"，解析出Action:del,id:123存入map中
     * @param URL  url地址
     * @return  url请求参数的键值对
     */
    public static Map<String, String> urlSplit(String URL){
        Map<String, String> mapRequest = new HashMap<String,String>();
        String [] arrSplit = null;

        String strUrlParam = TruncateUrlPage(URL);
        if(strUrlParam==null){
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for(String strSplit:arrSplit){
            String[] arrSplitEqual = null;
            // Values are not URL-decoded, and a later duplicate key overwrites an earlier one.
            // "k=v=w" keeps only "v", "k=" stores an empty value, and an empty piece from "&&" is
            // skipped.
            arrSplitEqual= strSplit.split("[=]");

            //解析出键值
            if(arrSplitEqual.length > 1){
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            }else{
                if(!arrSplitEqual[0].isEmpty()){
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }
}
