/*
 * Turns the declarations held in a CssStyle into document-model property objects for cells,
 * tables, rows, runs and paragraphs, and passes a list style type on to the writer's tracker. Each
 * public apply method looks up known property names with getAttribute and calls a setter only for
 * names that are present, so properties absent from the style leave earlier values alone, and
 * applying several styles in turn layers them. Lengths are parsed by CssUtils.parseUnitLength and
 * colors by CssUtils.parseColor. Border strings, padding shorthands and shading patterns are
 * broken down by the private helpers at the end. The class has no fields and every method is
 * static, so calls carry no shared state.
 */
package com.tf.writefilter.html.css;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.html.writer.CellColorStyle;
import com.tf.writefilter.html.writer.CssUtils;
import com.tf.writefilter.html.writer.HtmlWriter;
import com.tf.writefilter.html.writer.ParseUtils;
import com.tf.writefilter.html.im.tempobjs.BorderInfo;
import com.tf.writefilter.html.im.tempobjs.BorderWidth;
import com.tf.writefilter.html.im.tempobjs.CellProperties;
import com.tf.writefilter.html.im.tempobjs.Padding;
import com.tf.writefilter.html.im.tempobjs.ParagraphProps;
import com.tf.writefilter.html.im.tempobjs.RowProperties;
import com.tf.writefilter.html.im.tempobjs.StyleProperties;
import com.tf.writefilter.html.im.tempobjs.TableProperties;
import com.tf.writefilter.xmlmodel.w.ShadingPattern;

import java.awt.Color;

/**
 * CSS 프로퍼티를 적용하는 역할을 합니다.
 * <br>CSS 프로퍼티 값에 따라 적절한 문서 프로퍼티들을 만들어서 저장하는 역할입니다.
 */
public class CssStyleConverter implements HtmlConstants {

    /**
     * 셀의 속성을 설정합니다.
     * @param style - CSS 속성들
     * @param props - 셀 속성
     */
    public static void applyCellProperties(CssStyle style, CellProperties props) {
        // The parsed width is passed on even when parseUnitLength returns null, so an unreadable
        // width replaces any earlier width with null.
        String width = style.getAttribute("width");
        if (width != null) {
            BorderWidth borderWidth = CssUtils.parseUnitLength(width, null);
            props.setWidth(borderWidth);
        }


        String marginLeft = style.getAttribute("margin-left");
        if (marginLeft != null) {
        	// Only this length is parsed into the cell's current left margin as second argument;
        	// the others here pass null.
        	BorderWidth marginLeftWidth = CssUtils.parseUnitLength(marginLeft, props.getMarginLeft());							
            props.setMarginLeft(marginLeftWidth);
        }

        // The shorthand goes to all four sides, not the diagonals. The side properties below are
        // applied afterwards, so they win whatever their order in the source CSS. "none" parses to
        // null and leaves the sides as they were.
        String border = style.getAttribute("border");        
        if (border != null) {
            BorderInfo bi = parseBorder(border);
            if (bi != null) {
                props.setTopBorder(bi);
                props.setBottomBorder(bi);
                props.setLeftBorder(bi);
                props.setRightBorder(bi);                
            }
        }
        
	    // Each side declaration replaces only its own side, so "border:1pt solid black;
	    // border-top:2pt double" leaves the top from the second value and the other three sides
	    // from the shorthand.
	    String border_top = style.getAttribute("border-top");
	    if (border_top != null) {
	        BorderInfo bi = parseBorder(border_top);
	        if (bi != null) {
	            props.setTopBorder(bi);
	        }
	    }

	    String border_left = style.getAttribute("border-left");
	    if (border_left != null) {
	        BorderInfo bi = parseBorder(border_left);
	        if (bi != null) {
	            props.setLeftBorder(bi);
	        }
	    }

	    String border_bottom = style.getAttribute("border-bottom");        
	    if (border_bottom != null) {
	        BorderInfo bi = parseBorder(border_bottom);
	        if (bi != null) {
	            props.setBottomBorder(bi);
	        }
	    }

	    String border_right = style.getAttribute("border-right");
	    if (border_right != null) {
	        BorderInfo bi = parseBorder(border_right);
	        if (bi != null) {
	            props.setRightBorder(bi);
	        }
	    }
	    
        // padding wins over mso-padding-alt, which is read only when padding is absent, and both
        // go through the same shorthand parsing.
        String padding = style.getAttribute("padding");
	    if (padding == null) {
	        padding = style.getAttribute("mso-padding-alt");	        
	    }
	    
	    if (padding != null) {        
	        props.setPadding(parsePadding(padding));
	    }
	    
    	// background is preferred over background-color. mso-shading and mso-pattern are read only
    	// when one of them exists, and they change the same CellColorStyle that was just handed to
    	// setBackground; mso-shading sets its background color from a plain color parse.
    	String color = style.getAttribute("background");
    	if (color == null) {
    		color = style.getAttribute("background-color");
    	}
        
        if (color != null) {
            CellColorStyle ccs = CssUtils.parseShading(color);
            props.setBackground(ccs);
            
            color = style.getAttribute("mso-shading");
            if (color != null) {
                ccs.setBackgroundColor(CssUtils.parseColor(color));
                
            }
            
            color = style.getAttribute("mso-pattern");
            if (color != null) {
                applyShadingPattern(color, ccs);
            }
        }
    }
    
	/**
	 * 테이블의 속성을 설정합니다.
	 * @param style - CSS 속성들
	 * @param props - 테이블 속성
	 */
	public static void applyTableProperties(CssStyle style, TableProperties props) {
	    String width = style.getAttribute("width");
	    if (width != null) {
	        BorderWidth borderWidth = CssUtils.parseUnitLength(width, null);
	        props.setWidth(borderWidth);
	    }
	
	    // Borders are applied in layers: shorthand, then whole sides, then per-side style, color
	    // and width, so each later layer refines what the earlier ones set.
	    String border = style.getAttribute("border");        
	    if (border != null) {
	        BorderInfo bi = parseBorder(border);
	        if (bi != null) {
	            props.setTopBorder(bi);
	            props.setBottomBorder(bi);
	            props.setLeftBorder(bi);
	            props.setRightBorder(bi);
	        }
	    }
	    
	    String border_top = style.getAttribute("border-top");
	    if (border_top != null) {
	        BorderInfo bi = parseBorder(border_top);
	        if (bi != null) {
	            props.setTopBorder(bi);
	        }
	    }
	
	    String border_left = style.getAttribute("border-left");
	    if (border_left != null) {
	        BorderInfo bi = parseBorder(border_left);
	        if (bi != null) {
	            props.setLeftBorder(bi);
	        }
	    }
	
	    String border_bottom = style.getAttribute("border-bottom");        
	    if (border_bottom != null) {
	        BorderInfo bi = parseBorder(border_bottom);
	        if (bi != null) {
	            props.setBottomBorder(bi);
	        }
	    }
	
	    String border_right = style.getAttribute("border-right");
	    if (border_right != null) {
	        BorderInfo bi = parseBorder(border_right);
	        if (bi != null) {
	            props.setRightBorder(bi);
	        }
	    }
	
	    // These per-side properties change the BorderInfo already present on a side. For a side
	    // with no border yet, the getter result is null and the helper returns false without
	    // effect, so "border-top-color:red" alone sets nothing, while "border:1pt solid;
	    // border-top-color:red" makes the top border red. Cells get no such refinement.
	    String border_top_style = style.getAttribute("border-top-style");
	    if (border_top_style != null) {
	        tryApplyBorderKeyword(props.getTopBorder(), border_top_style);
	    }
	    
	    String border_right_style = style.getAttribute("border-right-style");
	    if (border_right_style != null) {
	        tryApplyBorderKeyword(props.getRightBorder(), border_right_style);
	    }
	    
	    String border_bottom_style = style.getAttribute("border-bottom-style");
	    if (border_bottom_style != null) {
	        tryApplyBorderKeyword(props.getBottomBorder(), border_bottom_style);
	    }
	    
	    String border_left_style = style.getAttribute("border-left-style");
	    if (border_left_style != null) {
	        tryApplyBorderKeyword(props.getLeftBorder(), border_left_style);
	    }
	
	    String border_top_color = style.getAttribute("border-top-color");
	    if (border_top_color != null) {
	        tryApplyBorderColor(props.getTopBorder(), border_top_color);
	    }
	    
	    String border_right_color = style.getAttribute("border-right-color");
	    if (border_right_color != null) {
	        tryApplyBorderColor(props.getRightBorder(), border_right_color);
	    }
	    
	    String border_bottom_color = style.getAttribute("border-bottom-color");
	    if (border_bottom_color != null) {
	        tryApplyBorderColor(props.getBottomBorder(), border_bottom_color);
	    }
	    
	    String border_left_color = style.getAttribute("border-left-color");
	    if (border_left_color != null) {
	        tryApplyBorderColor(props.getLeftBorder(), border_left_color);
	    }
	    
	    String border_top_width = style.getAttribute("border-top-width");
	    if (border_top_width != null) {
	        tryApplyBorderWidth(props.getTopBorder(), border_top_width);
	    }
	    
	    String border_right_width = style.getAttribute("border-right-width");
	    if (border_right_width != null) {
	        tryApplyBorderWidth(props.getRightBorder(), border_right_width);
	    }
	    
	    String border_bottom_width = style.getAttribute("border-bottom-width");
	    if (border_bottom_width != null) {
	        tryApplyBorderWidth(props.getBottomBorder(), border_bottom_width);
	    }
	    
	    String border_left_width = style.getAttribute("border-left-width");
	    if (border_left_width != null) {
	        tryApplyBorderWidth(props.getLeftBorder(), border_left_width);
	    }
	        
        // Unlike cells, tables have no fallback to mso-padding-alt.
        String padding = style.getAttribute("padding");
        if (padding != null) {        
            props.setPadding(parsePadding(padding));
	    }
	    
    	// The background handling matches the cell case: background over background-color, then
    	// mso-shading and mso-pattern on the same CellColorStyle.
    	String color = style.getAttribute("background");
    	if (color == null) {
    		color = style.getAttribute("background-color");
    	}
        
        if (color != null) {
            CellColorStyle ccs = CssUtils.parseShading(color);
            props.setBackground(ccs);
            
            color = style.getAttribute("mso-shading");
            if (color != null) {
                ccs.setBackgroundColor(CssUtils.parseColor(color));                
            }
            
            color = style.getAttribute("mso-pattern");
            if (color != null) {
                applyShadingPattern(color, ccs);
            }
        }
	}

    /**
     * 로우의 속성을 설정합니다. 
     * @param style - CSS 속성들
     * @param props - 로우 속성
     */    
	public static void applyRowProperties(CssStyle style, RowProperties props) {
	    String height = style.getAttribute("height");
	    if (height != null) {
	        BorderWidth bw = CssUtils.parseUnitLength(height, null);	        
	        if (bw != null) {
	            // A height that fails to parse leaves the row height unchanged.
	            props.setHeight(bw.getWidth());
	        }
	    }

	    String pageBreakInside = style.getAttribute("page-break-inside");
	    if (pageBreakInside != null) {
	        // Only "avoid" sets cantSplit, and any other value, such as "auto", leaves it as it
	        // was rather than clearing it.
	        if (pageBreakInside.equals("avoid"))
	            props.setCantSplit(true);
	    }
	}

    /**
     * 글자 속성을 설정합니다.
     * @param style - CSS 속성들
     * @param props - 글자 속성
     */    
	public static void applyFontProperties(CssStyle style, StyleProperties props) {
		// A null style returns at once and props is left untouched.
		if (style == null)
			return;
		
		// font-family
		String fontName = style.getAttribute("font-family");
		if (fontName != null) {
			// 콤마가 있으면 콤마전에까지 폰트 명칭
			fontName = fontName.indexOf(',') != -1? fontName.substring(0,fontName.indexOf(',')) : fontName;
			// There is no trimming or quote stripping here, unlike CssStyle.getFontFamily, so
			// "'Arial', sans-serif" stores "'Arial'" with its quotes.
			props.setFontName(fontName);
		}
		
		// mso-ascii-font-family
		String msofontfamily = style.getAttribute("mso-ascii-font-family");
		if (msofontfamily != null)
			props.setAsciiFont(msofontfamily);

		// mso-hansi-font-family
		msofontfamily = style.getAttribute("mso-hansi-font-family");
		if (msofontfamily != null)
			props.setHighAnsiFont(msofontfamily);
		
		// mso-fareast-font-family
		msofontfamily = style.getAttribute("mso-fareast-font-family");
		if (msofontfamily != null)
			props.setEastAsiaFont(msofontfamily);
		
		// mso-hide
		String hide = style.getAttribute("mso-hide");	// mso-hide:all
		// "all" hides and "none" unhides. Other values are ignored, and a later display:none can
		// still hide the run.
		if (hide != null) {
			if (hide != null) {
				if (hide.equalsIgnoreCase("all"))
					props.setHidden(true);
				else if (hide.equalsIgnoreCase("none"))
					props.setHidden(false);
			}
		}
		
		// font-variant
		String fontVariant = style.getAttribute("font-variant");
		if (fontVariant != null) {
			
		}
		
		// An unrecognized value is only logged, and only in debug mode; the emphasis mark stays as
		// it was.
		String fontEmphasize = style.getAttribute("font-emphasize");
		if (fontEmphasize != null) {
			if (fontEmphasize.equalsIgnoreCase("dot")) {
				props.setEmphasisMark(EMPHASIS_MARK_DOT);
			} else if (fontEmphasize.equalsIgnoreCase("accent")) {
				props.setEmphasisMark(EMPHASIS_MARK_ACCENT);
			} else if (fontEmphasize.equalsIgnoreCase("none")) {
				props.setEmphasisMark(EMPHASIS_MARK_NONE);
			} else {
				if (DebugLog.DEBUG) {
					DebugLog.log(true, "적절치 않은 font-emphasize 값입니다!! (font-emphasize:" + fontEmphasize, true);
				}
			}
		}
		
		String fontWeight = style.getAttribute("font-weight");
		if (fontWeight != null) {
			// Only bold, normal, 700 and 400 are recognized. Values such as "600" or "bolder"
			// leave bold unchanged.
			if (fontWeight.equalsIgnoreCase("bold") || fontWeight.equalsIgnoreCase("700")) {
				props.setBold(true);
			} else if (fontWeight.equalsIgnoreCase("normal") || fontWeight.equalsIgnoreCase("400")) {
				props.setBold(false);
			}
		}
		
		String fontStyle = style.getAttribute("font-style");
		if (fontStyle != null) {
			if (fontStyle.equalsIgnoreCase("italic")) {
				props.setItalic(true);
			} else if (fontStyle.equalsIgnoreCase("normal")) {
				props.setItalic(false);
			}
		}		
		
		String fontSize = style.getAttribute("font-size");
		if (fontSize != null) {
			// Font size is converted with toPoints, whereas indents and spacing elsewhere in this
			// class take getWidth.
			BorderWidth bw = CssUtils.parseUnitLength(fontSize, null);
			if (bw != null)
				props.setFontSize(bw.toPoints());
		}		
		
		String textDecoration = style.getAttribute("text-decoration");
		if (textDecoration != null) {
			// Splitting on single spaces lets "underline line-through" turn on both. Each is set
			// to single only while still UNSET, so a value already chosen by an earlier style
			// survives. Within one style, the text-line-through and text-underline properties
			// handled below still override it.
			String[] decorations = textDecoration.split(" ");
			for (int i = 0; i < decorations.length; i++) {
				if (decorations[i].equalsIgnoreCase("line-through")) {
					if (props.getStrikeType() == LINE_THROUGH_UNSET) {
						props.setStrikeType(LINE_THROUGH_SINGLE);
					}
				} else if (decorations[i].equalsIgnoreCase("underline")) {
					if (props.getUnderlineType() == UNDERLINE_UNSET)
						props.setUnderlineType(UNDERLINE_SINGLE);
				}
			}
		}
		
		// text-line-through:single
		String textLineThrough = style.getAttribute("text-line-through");
		if (textLineThrough != null) {
			if (textLineThrough.equalsIgnoreCase("none")) {
				props.setStrikeType(LINE_THROUGH_NONE);
			} else if (textLineThrough.equalsIgnoreCase("single")) {
				props.setStrikeType(LINE_THROUGH_SINGLE);
			} else if (textLineThrough.equalsIgnoreCase("double")) {
				props.setStrikeType(LINE_THROUGH_DOUBLE);
			}			
		}
		
		// text-shadow:none
		String textShadow = style.getAttribute("text-shadow");
		if (textShadow != null) {}
		
		// text-transform:uppercase
		String textTransform = style.getAttribute("text-transform");
		if (textTransform != null) {
			// Only uppercase and none are recognized; "capitalize" or "lowercase" leave all caps
			// unchanged.
			if (textTransform.equalsIgnoreCase("uppercase")) {
				props.setAllCaps(true);
			} else if (textTransform.equalsIgnoreCase("none")) {
				props.setAllCaps(false);
			}
		}
		
		// text-underline:single #009900		
		String textUnderline = style.getAttribute("text-underline");
		if (textUnderline != null) {
			// Each token is tried both as an underline style and as a color, so "single #009900"
			// sets underline type 2 from the first token and the color from the second. "none"
			// maps to 0, not -1, so it is stored.
			String[] items = textUnderline.split(" ");
			for (int i = 0; i < items.length; i++) {
				short ret = parseUnderlineStyle(items[i]);
				if (ret != -1)	// 하나씩 찾아본다.
					props.setUnderlineType(ret);	// 값이 여러가지 명시되면 나중 값만 반영된다.
				
				Color color = CssUtils.parseColor(items[i]);
				if (color != null) {
					props.setUnderlineColor(color);
				}
			}
		}
		
		// color:red, color:#ff0000, ...
		String fontColor = style.getAttribute("color");
		if (fontColor != null) {
			// The result is stored even when parseColor returns null for an unreadable value.
			props.setFontColor(CssUtils.parseColor(fontColor));
		}

        // display:none
        String display = style.getAttribute("display");
        // This runs after mso-hide, so "mso-hide:none; display:none" ends hidden, while other
        // display values never unhide.
        if (display != null) {
            if (display.equalsIgnoreCase("none")) {
                // display:none 이면 숨김 처리합니다.
                props.setHidden(true);
            }
            
        }
	}
	
	/**
	 * 문단 속성을 설정합니다.
     * @param style - CSS 속성들
	 * @param props - 문단 속성
	 */
	public static void applyParagraphProperties(CssStyle style, ParagraphProps props) {
		if (style == null)
			return;
		
		String textAlign = style.getAttribute("text-align");
		if (textAlign != null) {
			// The alignment byte is the position of the value in TEXT_ALIGN_NAMES.
			props.setAlignment((byte) CssUtils.indexOfString(TEXT_ALIGN_NAMES, textAlign));
		}
		
		String leftIndent = style.getAttribute("margin-left");
		if (leftIndent != null) {
			// Left and right margins become paragraph indents, and text-indent becomes the
			// first-line indent, each taken from getWidth of the parsed length.
			BorderWidth bw = CssUtils.parseUnitLength(leftIndent, null);
			if (bw != null) {
				props.setLeftIndent(bw.getWidth());
			}
		}

		String rightIndent = style.getAttribute("margin-right");
		if (rightIndent != null) {
			BorderWidth bw = CssUtils.parseUnitLength(rightIndent, null);
			if (bw != null) {
				props.setRightIndent(bw.getWidth());
			}
		}
		
		String firstLineIndent = style.getAttribute("text-indent");
		if (firstLineIndent != null) {
			BorderWidth bw = CssUtils.parseUnitLength(firstLineIndent, null);
			if (bw != null) {
				props.setFirstLineIndent(bw.getWidth());
			}
		}
		
	    String line_height = style.getAttribute("line-height");
	    if (line_height != null) {
	        BorderWidth bw = CssUtils.parseUnitLength(line_height, null);
	        if (bw != null) {
	            // 1: 비율 값, 0: 길이 값
	            if (bw.getType() == 1) {
	                int lineSpan = bw.getWidth();
	                
	                // A ratio value of 150 gives 150 * 240 / 100 = 360. Integer division drops the
	                // remainder, so 133 gives 31920 / 100 = 319.
	                props.setLineSpacing(lineSpan * 240 / 100);
	                props.setLineSpacingRule((byte) 0);
	                
	            } else if (bw.getType() == 0) {
	                props.setLineSpacing(bw.getWidth());
	                props.setLineSpacingRule((byte) 2);
	            }	            
	        }
            
            // mso-line-height-rule is consulted only when line-height is present, and "exactly"
            // forces rule 2 even after a ratio value set rule 0.
            line_height = style.getAttribute("mso-line-height-rule");
            if (line_height != null && line_height.equals("exactly")) {
                props.setLineSpacingRule((byte) 2);
            }
	    }
	    
	    // This is applied after line-height, so when it parses it replaces both the spacing and
	    // the rule chosen there.
	    String line_height_alt = style.getAttribute("mso-line-height-alt");
	    if (line_height_alt != null) {
	        BorderWidth bw = CssUtils.parseUnitLength(line_height_alt, null);
	        if (bw != null) {
                props.setLineSpacing(bw.getWidth());
                props.setLineSpacingRule((byte) 1);
	        }
	    }
	    
	    String marginTop = style.getAttribute("margin-top");
	    if (marginTop != null) {
	        BorderWidth bw = CssUtils.parseUnitLength(marginTop, null);
	        if (bw != null)
	            props.setSpaceBefore(bw.getWidth());
	    }
	    
	    String marginBottom = style.getAttribute("margin-bottom");
	    if (marginBottom != null) {	       
	        BorderWidth _borderWidth = CssUtils.parseUnitLength(marginBottom, null);
	        if (_borderWidth != null)
	            props.setSpaceAfter(_borderWidth.getWidth());
	    }

        // mso-border-alt wins over border, and one BorderInfo covers the whole paragraph. "none"
        // gives null, which is passed to setBorder, whereas the cell and table code skips a null
        // result.
        String paraBorder = style.getAttribute("mso-border-alt");
        if (paraBorder == null) {
            paraBorder = style.getAttribute("border");
        }
        
        if (paraBorder != null) {
            props.setBorder(parseBorder(paraBorder));
        }
	    
        // Paragraphs read only background, not background-color, before mso-shading and
        // mso-pattern adjust the resulting shading.
        String color = style.getAttribute("background");
        if (color != null) {
            CellColorStyle ccs = CssUtils.parseShading(color);
            props.setShading(ccs);
            color = style.getAttribute("mso-shading");
            if (color != null) {
                ccs.setBackgroundColor(CssUtils.parseColor(color));
            }
            
            color = style.getAttribute("mso-pattern");
            if (color != null) {
                applyShadingPattern(color, ccs);
            }
        }
	}
	
	/**
	 * 리스트 스타일을 설정합니다.
     * @param style - CSS 속성들
	 * @param props - 문단 속성
	 * @param writer - HTML 작성자
	 */
	public static void applyListStyle(CssStyle style, ParagraphProps props, HtmlWriter writer) {
	    String listStyleType = style.getAttribute("list-style-type");
	    if (listStyleType != null) {
	        // The value is passed on as written, and props is neither read nor changed here.
	        writer.getTracker().setListStyleType(listStyleType);
	    }
	}
	
	/**
	 * CSS 밑줄 스타일 값을 파싱한 뒤 각각에 상응하는 밑줄 종류 코드로 변경해줍니다.
	 * @param pValue - CSS 밑줄 스타일 값
	 * @return 각각에 상응하는 밑줄 종류 코드, 알 수 없으면 -1
	 */
	private static short parseUnderlineStyle(String pValue) {
		if (pValue == null) {
			if (DebugLog.DEBUG) {
				DebugLog.log(false, "Underline style is null!!!!", true);
			}
			return -1;
        }
		
		// Names map to fixed codes, 0 for "none" and 2 for "single" up to 17 for "wavy-double",
		// and no name maps to 1. Unknown names are logged in debug mode and fall through to -1.
		if (pValue.equalsIgnoreCase("none")) {
			return 0;
		} else if (pValue.equalsIgnoreCase("single")) {
			return 2;
		} else if (pValue.equalsIgnoreCase("double")) {
			return 3;
		} else if (pValue.equalsIgnoreCase("thick")) {
			return 4;
		} else if (pValue.equalsIgnoreCase("dotted")) {
			return 5;
		} else if (pValue.equalsIgnoreCase("dotted-heavy")) {
			return 6;
		} else if (pValue.equalsIgnoreCase("dash")) {
			return 7;
		} else if (pValue.equalsIgnoreCase("dashed-heavy")) {
			return 8;
		} else if (pValue.equalsIgnoreCase("dash-long")) {
			return 9;
		} else if (pValue.equalsIgnoreCase("dash-long-heavy")) {
			return 10;
		} else if (pValue.equalsIgnoreCase("dot-dash")) {
			return 11;
		} else if (pValue.equalsIgnoreCase("dash-dot-heavy")) {
			return 12;
		} else if (pValue.equalsIgnoreCase("dot-dot-dash")) {
			return 13;
		} else if (pValue.equalsIgnoreCase("dash-dot-dot-heavy")) {
			return 14;
		} else if (pValue.equalsIgnoreCase("wave")) {
			return 15;
		} else if (pValue.equalsIgnoreCase("wavy-heavy")) {
			return 16;
		} else if (pValue.equalsIgnoreCase("wavy-double")) {
			return 17;
		} else {
			if (DebugLog.DEBUG) {
				DebugLog.log(false, "Unknown underline style!!!! (" + pValue + ")", true);
			}
		}
		
		return -1;
	}

	private static BorderInfo parseBorder(String border_style) {
	    // The comparison is exact and case-sensitive, so only "none" itself returns null.
	    if (border_style.equals("none"))
	        return null;
	    
	    BorderInfo b = new BorderInfo();
	    // The style starts at 4, so a border value with no style keyword keeps that default, and a
	    // keyword token replaces it.
	    b.setStyle((short) 4);	    
	    String[] border = border_style.split(" ");
	    int idx = 0;
	    // Each token is tried as a style keyword, then as a color, then as a length, and the first
	    // that succeeds consumes it, so the parts may come in any order. A token matching none of
	    // them is only logged.
	    while (idx < border.length) {
            String l = border[idx++];
            
            // "rgb(r, g, b)" 는 공백으로 나뉘므로 다시 합친다.
            while (l.startsWith("rgb") && l.indexOf(')') == -1 && idx < border.length) {
                // The pieces are joined without their spaces, so "rgb(255, 0, 0)" becomes
                // "rgb(255,0,0)" before color parsing. If no piece holds ")", the join runs to the
                // end of the value.
                l +=  border[idx++];
            }

	        if (tryApplyBorderKeyword(b, l)) {
	            continue;
	        } else if (tryApplyBorderColor(b, l)) {
	            continue; 
	        } else if (tryApplyBorderWidth(b, l)) {
	            continue;
	        } else {
	            if (DebugLog.DEBUG) {
	                DebugLog.log(false, "CSS border value is not handled.. (" + l + ")", true);
	            }
	        }
	    }
	    
	    return b;
	}

    private static boolean tryApplyBorderKeyword(BorderInfo b, String border_style) {
        if (b == null || border_style == null) {
            return false;
        }
        
        // The stored style is the position of the matching name in BORDER_STYLE_NAMES.
        int index = CssUtils.indexOfString(BORDER_STYLE_NAMES, border_style);
        if (index != -1) {
            b.setStyle((short) index);
            return true;
        }

        return false;
    }
	
    private static boolean tryApplyBorderColor(BorderInfo b, String style) {
        // The value is parsed before b is checked, and a null b makes this report failure even for
        // a valid color; the per-side table properties rely on that to skip sides that have no
        // border.
        Color c = CssUtils.parseColor(style);
        if (b != null && c != null) {
            b.setColor(c);
            return true;
        }
        return false;
    }
    
    private static boolean tryApplyBorderWidth(BorderInfo b, String style) {
        // As with colors, a null b returns false even when the length parses.
        BorderWidth bw = CssUtils.parseUnitLength(style, null);
        if (b != null && bw != null) {
            b.setBorderSpec(bw);
            return true;
        }
        
        return false;
    }
    
    /**
     * Values are assigned as in the CSS shorthand: top, right, bottom, left, a missing side
     * taking its opposite ("4pt" sets all four, "4pt 2pt" top and bottom 4pt, right and left
     * 2pt). Tokens beyond four are ignored, and a token that fails to parse is stored as returned.
     */
    private static Padding parsePadding(String paddingValue) {
        if (paddingValue == null) {
            return null;
        }

        Padding padding = new Padding();
        // Trimming first avoids an empty leading token, and splitting on runs of whitespace means
        // "  4pt   2pt " yields exactly two tokens.
        String[] paddingValues = paddingValue.trim().split("\\s+");
        for (int i = 0; i < paddingValues.length; ++i) {
            BorderWidth bw = CssUtils.parseUnitLength(paddingValues[i], null);
            if (i == 0) {
                padding.setTop(bw);
                padding.setRight(bw);
                padding.setBottom(bw);
                padding.setLeft(bw);
                
            } else if (i == 1) {
                padding.setRight(bw);
                padding.setLeft(bw);
                
            } else if (i == 2) {
                padding.setBottom(bw);

            } else if (i == 3) {
                padding.setLeft(bw);
        
            }
        }
        
        return padding;
    }
    
    /**
     * Expects "pattern color", e.g. "gray-25 red". A name found in ShadingPattern.NAMES is
     * stored as its index plus 100. "gray-N" is stored as N itself, so "gray-25" gives 25. An
     * unmatched name keeps -1. Any exception is swallowed, and its stack trace is printed only in
     * debug builds.
     */
    private static void applyShadingPattern(String shadingPattern, CellColorStyle shading) {
        try {
            String[] patternValues = shadingPattern.split(" ");
            String patternStr = patternValues[0];
            // The index from indexOfName is narrowed to short, and -1 marks a name not found in
            // ShadingPattern.NAMES.
            short shadingPatternInt = (short) ParseUtils.indexOfName(patternStr, ShadingPattern.NAMES);
            if (shadingPatternInt == -1) {
                if (patternStr.startsWith("gray-")) {
                    // A suffix that is not a number, as in "gray-x", throws NumberFormatException
                    // here, and the catch runs before setPattern, so the shading keeps its earlier
                    // pattern.
                    shadingPatternInt = Short.parseShort(patternStr.substring("gray-".length()));
                }
                
            } else {
                shadingPatternInt += 100;
                
            }
            
            shading.setPattern(shadingPatternInt);
            // A value with no color part, such as "solid", throws on patternValues[1] after
            // setPattern has run, so the pattern is kept and the pattern color is left unchanged.
            shading.setPatternColor(CssUtils.parseColor(patternValues[1]));
            
        } catch (Exception e) {
            if (DebugLog.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
