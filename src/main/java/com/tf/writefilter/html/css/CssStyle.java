package com.tf.writefilter.html.css;

import com.tf.writefilter.html.im.tempobjs.BorderWidth;
import com.tf.writefilter.html.writer.AttributeLookup;
import com.tf.writefilter.html.writer.CssUtils;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * CSS 스타일 한개를 가져다가 CSS 프로퍼티들을 저장하거나 등록한채 반납해주는 역할을 하는 클래스입니다.
 */
public class CssStyle implements AttributeLookup {
    /**
     * 해당하는 CSS 프로퍼티들을 맵의 형태로 저장해놓습니다.
     */
    private Map properties;

    /**
     * 스타일 시트의 클래스 이름 (".x", "p.x" 의 x), 없으면 null 입니다.
     */
    private String id;

    /**
     * 이 스타일이 적용되는 태그 이름들, null 이면 모든 태그에 적용됩니다.
     */
    private Set tags;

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
     * 스타일 시트의 선택자 하나로 생성자 입니다.
     * @param pId - 클래스 이름, 없으면 null
     * @param pTag - 태그 이름, 모든 태그이면 null
     */
    public CssStyle(String pId, String pTag) {
        this();
        id = pId;
        if (pTag != null) {
            tags = new HashSet();
            tags.add(pTag.toLowerCase());
        }
    }

    /**
     * 적용되는 태그를 추가합니다. null 이면 모든 태그에 적용됩니다.
     * @param pTag - 태그 이름
     */
    public void addTag(String pTag) {
        if (tags != null) {
            if (pTag == null) {
                tags = null;
            } else {
                tags.add(pTag.toLowerCase());
            }
        }
    }

    public String getId() {
        return id;
    }

    /**
     * @param pTag - 태그 이름
     * @return 이 스타일이 해당 태그에 적용되는지 여부
     */
    public boolean matchesTag(String pTag) {
        return tags == null || tags.contains(pTag.toLowerCase());
    }

    /**
     * @return font-family 의 첫번째 글꼴 이름 (따옴표 제외), 없으면 null
     */
    public String getFontFamily() {
        String family = getAttribute("font-family");
        if (family == null) {
            return null;
        }
        if (family.indexOf(',') != -1) {
            family = family.substring(0, family.indexOf(','));
        }
        family = family.trim();
        if (family.length() > 1 && (family.charAt(0) == '"' || family.charAt(0) == '\'')) {
            family = family.substring(1, family.length() - 1);
        }
        return family;
    }

    public Color getColor() {
        return CssUtils.parseColor(getAttribute("color"));
    }

    /**
     * @return width 값, 없거나 읽을 수 없으면 null
     */
    public BorderWidth getWidth() {
        String width = getAttribute("width");
        return width == null ? null : CssUtils.parseUnitLength(width, null);
    }

    public Map getProperties() {
        return properties;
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
