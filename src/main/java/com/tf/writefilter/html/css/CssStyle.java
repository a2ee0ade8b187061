package com.tf.writefilter.html.css;

import com.tf.writefilter.html.writer.AttributeLookup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * CSS 스타일 한개를 가져다가 CSS 프로퍼티들을 저장하거나 등록한채 반납해주는 역할을 하는 클래스입니다.
 */
public class CssStyle implements AttributeLookup {
    /**
     * 해당하는 CSS 프로퍼티들을 맵의 형태로 저장해놓습니다.
     */
    private Map properties;

    /**
     * 생성자 입니다.
     */
    public CssStyle() {
        properties = new HashMap();
    }

    /**
     * 생성자 입니다.
     * @param pProperties - CSS 프로퍼티들을 담은 맵집합
     */
    public CssStyle(Map pProperties) {
        // The map is kept by reference. setProperty and putProperties write into the caller's map,
        // and the caller's later changes show here.
        properties = pProperties;
    }

    /**
     * 특정한 CSS 프로퍼티의 값을 반환해줍니다.
     * @param pName - 가져올 CSS 프로퍼티의 이름
     * @return 해당 CSS 프로퍼티의 값
     */
    public String getAttribute(String pName) {
        // A null name or a null map yields null. Every stored value must be a String, or the cast
        // throws ClassCastException.
        if (pName == null || properties == null) {
            return null;
        }

        return (String) properties.get(pName);
    }

    /**
     * CSS 프로퍼티를 등록해줍니다.
     * @param pName - CSS 프로퍼티 이름
     * @param pValue - CSS 프로퍼티 값
     */
    public void setProperty(String pName, String pValue) {
        properties.put(pName, pValue);
    }

    /**
     * CSS 프로퍼티들을 등록해줍니다.
     * @param pProperties - CSS 프로퍼티 집합
     */
    public void putProperties(Map pProperties) {
        properties.putAll(pProperties);
    }

    /**
     * 현재 등록된 CSS 스타일 정보를 반환합니다.
     * @return 등록된 CSS 스타일 정보
     */
    public String toString() {
        // The result keeps a trailing ", " before the brace, e.g. "{width=10pt, }", and keys
        // follow the map's iteration order.
        String str = "{";
        Iterator keys = properties.keySet().iterator();
        int size = properties.size();
        for (int ix = 0;ix < size;ix++){
            Object key = keys.next();
            str += key + "=" + properties.get(key) + ", ";
        }
        str+= "}";
        return str;
    }

}
