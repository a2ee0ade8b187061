/*
 * Writes a single run into HTML; what it writes depends on the run's content. Text becomes a span
 * with a class and inline CSS, wrapped in b, i, u, s, sup and sub tags for properties that resolve
 * through the style chain; the tags are closed in reverse order so they nest. A drawing becomes an
 * img tag for its picture, if any, followed by divs for the text boxes of its leaf nodes. Field
 * characters and field instruction text drive the field state held in the context, and a field
 * named hyperlink is written as an a element. writeRunFormat turns run properties into CSS, and
 * resolveFontFamily picks a font for the text when the run sets none directly.
 */
package com.tf.writefilter.html.ex;

import com.tf.drawing.DrawingObject;
import com.tf.io.XFile;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.drawing.DrawingContent;
import com.tf.writefilter.drawing.DrawingNode;
import com.tf.writefilter.drawing.ShapeSize;
import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.w.FieldChar;
import com.tf.writefilter.xmlmodel.w.FieldInstruction;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.RunContent;
import com.tf.writefilter.xmlmodel.w.RunFonts;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.RunText;
import com.tf.writefilter.xmlmodel.w.Style;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

/**
 * Collection of functions which export run.
 */
public class RunExporter implements HtmlConstants {

	/**
	 * Writes a run. A break tag comes first when the break type is non-negative, and then output
	 * depends on the content class: text, drawing, field character or field instruction. Any other
	 * content writes nothing beyond the possible break. For fields, the context's pushText,
	 * appendText, beginField and endField calls need the field characters and instructions in
	 * document order.
	 */
	protected static void writeRun(Run run, Writer writer,
			HtmlExportContext context) throws IOException {
		
		// A break (a <br> on import) goes before the run's content.
		if (run.getBreakType() >= 0) {
			HtmlWriter.writeStartTagWithoutAttributes(writer, "br", 0, false);
		}
		RunContent ch = run.getContent();
		if (ch instanceof RunText) {
			
		    RunProperties runFmt = run.getProperties();
		    // The style id is used for the class attribute and as the starting point of every
		    // style lookup below.
		    String styleID = runFmt.getStyleId();
			StyleResolver styleResolver = context.getStyles();

			Map attrs = ObjectPool.borrowMap();
            
            StringWriter sw = ObjectPool.borrowStringWriter();
            
            if (runFmt.getStyleId() != null) {
                attrs.put("class", runFmt.getStyleId());
		    }

            // Only direct run properties become CSS here. Inherited formatting reaches the output
            // through the class attribute and through the tags written below.
            writeRunFormat(sw, runFmt, styleResolver, styleID, false);
		    
		    // for fonts format.
            if (runFmt.getFontFamily() == null) {
                // Runs only when the run sets no direct font family. The font is then chosen from
                // the font slots, including those inherited from styles, by the class of the
                // text's first character.
                String fontFamily = resolveFontFamily(runFmt, (RunText) ch, styleResolver, styleID);
                if (fontFamily != null) {
                    HtmlWriter.writeCssProperty(sw, "font-family", fontFamily);
                }
            }
			
			attrs.put("style", sw.toString());
			ObjectPool.releaseStringWriter(sw);
             
            boolean bWrittenB = false;
            boolean bWrittenI = false;
            boolean bWrittenU = false;
            boolean bWrittenStrike = false;
            boolean bWrittenSup = false;
            boolean bWrittenSub = false;
            
            // bold
            Boolean bold = (Boolean) styleResolver.resolveValue(runFmt, RunProperties.BOLD, styleID);
            // Bold is resolved through the style chain and written as a b tag, so it also applies
            // when only the run's style is bold.
            if (bold != null && bold.booleanValue()) {
                HtmlWriter.writeStartTagWithoutAttributes(writer, "b", 0, false);
                bWrittenB = true;
            }
            
            // italic
            Boolean italic = (Boolean) styleResolver.resolveValue(runFmt, RunProperties.ITALIC, styleID);
            if (italic != null && italic.booleanValue()) {
                HtmlWriter.writeStartTagWithoutAttributes(writer, "i", 0, false);
                bWrittenI = true;
            }

            // underline
            Integer underline = (Integer) styleResolver.resolveValue(runFmt, RunProperties.UNDERLINE, styleID);
            if (underline != null && underline.intValue() != 0) {
                HtmlWriter.writeStartTagWithoutAttributes(writer, "u", 0, false);
                bWrittenU = true;
            }

            // strike
            Boolean strike = (Boolean) styleResolver.resolveValue(runFmt, RunProperties.STRIKE, styleID);
            Boolean dStrike = (Boolean) styleResolver.resolveValue(runFmt, RunProperties.DOUBLE_STRIKE, styleID);
            if (strike != null || dStrike != null) {
                // Single strike takes precedence: when both are true, only the single line-through
                // name is written.
                if (strike != null && strike.booleanValue()) {
                    Map attrs2 = ObjectPool.borrowMap();
                    StringWriter sw2 = ObjectPool.borrowStringWriter();
                    HtmlWriter.writeCssProperty(sw2, "text-line-through", LINE_THROUGH_NAMES[LINE_THROUGH_SINGLE]);
                    attrs2.put("style", sw2.toString());
                    HtmlWriter.writeStartTag(writer, "s", 0, attrs2, false);
                    bWrittenStrike = true;
                    ObjectPool.releaseStringWriter(sw2);
                    ObjectPool.releaseMap(attrs2);
                } else if (dStrike != null && dStrike.booleanValue()) {
                    Map attrs2 = ObjectPool.borrowMap();
                    StringWriter sw2 = ObjectPool.borrowStringWriter();
                    HtmlWriter.writeCssProperty(sw2, "text-line-through", LINE_THROUGH_NAMES[LINE_THROUGH_DOUBLE]);
                    attrs2.put("style", sw2.toString());
                    HtmlWriter.writeStartTag(writer, "s", 0, attrs2, false);
                    bWrittenStrike = true;
                    ObjectPool.releaseStringWriter(sw2);
                    ObjectPool.releaseMap(attrs2);
                }
            }
            
            // 1 = superscript, 2 = subscript
            Integer vertAlign = (Integer) styleResolver.resolveValue(runFmt, RunProperties.VERTICAL_ALIGN, styleID);
            if (vertAlign != null) {
                // Values 1 and 2 are the only ones that open a tag, so at most one of sup and sub
                // is ever written.
                switch(vertAlign) {
                case 1:
                    HtmlWriter.writeStartTagWithoutAttributes(writer, "sup", 0, false);
                    bWrittenSup = true;
                    break;
                case 2:
                    HtmlWriter.writeStartTagWithoutAttributes(writer, "sub", 0, false);
                    bWrittenSub = true;
                    break;
                default:
                    break;
                }
            }

			// The span carries the class and style attributes collected above, and sits innermost,
			// inside all the formatting tags.
			HtmlWriter.writeStartTag(writer, "span", 0, attrs, false);
			HtmlWriter.writeText(writer, ((RunText) ch).getText());
			HtmlWriter.writeEndTag(writer, "span", 0, false);

            // close in reverse order of opening
            if (bWrittenSub) {
                HtmlWriter.writeEndTag(writer, "sub", 0, false);
            }
            
            if (bWrittenSup) {
                HtmlWriter.writeEndTag(writer, "sup", 0, false);
            }

            if (bWrittenStrike) {
                HtmlWriter.writeEndTag(writer, "s", 0, false);
            }
            
            if (bWrittenU) {
                HtmlWriter.writeEndTag(writer, "u", 0, false);
            }
            
            if (bWrittenI) {
                HtmlWriter.writeEndTag(writer, "i", 0, false);
            }
            
            if (bWrittenB) {
                HtmlWriter.writeEndTag(writer, "b", 0, false);
            }
            
			ObjectPool.releaseMap(attrs);
		} else if (ch instanceof DrawingContent) {
		    
		    // A drawing with no node writes nothing.
		    DrawingNode shape = ((DrawingContent) ch).getDrawingNode();
		    if (shape != null) {
		        writeDrawing(writer, shape, context);
		    }
		} else if (ch instanceof FieldChar) {
			// Type 0 starts text collection in the context, type 1 turns the collected text into a
			// field through beginField, and type 2 ends it. Other types are ignored.
			switch (((FieldChar) ch).getType()) {
			case 0:
				context.pushText();
				break;
			case 1:
			    FieldCode field = context.beginField();
			    String fieldName = field.getName();
			    // Only a field named hyperlink, in any letter case, opens an a element, with the
			    // field's value as its href. Other fields produce no tag.
			    if (fieldName.equalsIgnoreCase("hyperlink")) {
			        Map attrs = ObjectPool.borrowMap();
			        attrs.put("href", field.getValue());
			        HtmlWriter.writeStartTag(writer, "a", 0, attrs, false);
			        ObjectPool.releaseMap(attrs);
			    }
				break;
			case 2:
			    // endField can return null, in which case nothing is closed.
			    FieldCode fieldInfo = context.endField();
			    if (fieldInfo != null) {
			        String endFldName = fieldInfo.getName();
	                if (endFldName.equalsIgnoreCase("hyperlink")) {
	                    HtmlWriter.writeEndTag(writer, "a", 0, false);
	                }
			    }
				break;
			default:
				break;
			}
		} else if (ch instanceof FieldInstruction) {
			// Instruction text is only appended to the context's buffer. It is never written to
			// the output.
			context.appendText(((FieldInstruction) ch).getText());
		}
	}
	
	/**
	 * Appends run CSS to w. Each property is read directly from fmt when isStyle is false, or
	 * resolved through styleResolver from styleID when isStyle is true. A null fmt writes nothing.
	 * Only properties that have a value produce CSS, and a false boolean writes the matching
	 * normal or none value so it can override an inherited one.
	 */
	protected static void writeRunFormat(Writer w, RunProperties fmt,
			StyleResolver styleResolver, String styleID, boolean isStyle) throws IOException {

	    if (fmt == null) {
	        return;
	    }
	    
		Object mtx = null;
		if (isStyle) {
			mtx = styleResolver.resolveValue(fmt, RunProperties.FONT_FAMILY, styleID);
			if (mtx != null) {
				HtmlWriter.writeCssProperty(w, "font-family", (String) mtx);
			}
		} else {
			mtx = fmt.getFontFamily();
			if (mtx != null) {
				HtmlWriter.writeCssProperty(w, "font-family", (String) mtx);
			}
		}

		if (isStyle) {
			mtx = styleResolver.resolveValue(fmt, RunProperties.FONTS, styleID);
			if (mtx != null) {
				RunFonts fonts = (RunFonts) mtx;
				if (fonts.getAscii() != null) {
					HtmlWriter.writeCssProperty(w, "mso-ascii-font-family", fonts.getAscii());
				}
				if (fonts.getHAnsi() != null) {
					HtmlWriter.writeCssProperty(w, "mso-hansi-font-family", fonts.getHAnsi());
				}
				if (fonts.getEastAsia() != null) {
					HtmlWriter.writeCssProperty(w, "mso-fareast-font-family", fonts.getEastAsia());
				}
			}
		} else {
			// In direct mode the three font slots come from separate getters on fmt rather than
			// from a RunFonts value.
			if (fmt.getAsciiFont() != null) {
				HtmlWriter.writeCssProperty(w, "mso-ascii-font-family", fmt.getAsciiFont());
			}
			if (fmt.getHAnsiFont() != null) {
				HtmlWriter.writeCssProperty(w, "mso-hansi-font-family", fmt.getHAnsiFont());
			}
			if (fmt.getEastAsiaFont() != null) {
				HtmlWriter.writeCssProperty(w, "mso-fareast-font-family", fmt.getEastAsiaFont());
			}
		}
		
		if (isStyle) {
			mtx = styleResolver.resolveValue(fmt, RunProperties.FONT_SIZE, styleID);
			if (mtx != null) {
				// The float is written as Java prints it, so 10.5 gives 10.5pt and 12 gives
				// 12.0pt.
				float fs = ((Float) mtx).floatValue();
				HtmlWriter.writeCssProperty(w, "font-size", fs + "pt");
			}
		} else {
			mtx = fmt.getFontSize();
			if (mtx != null) {
				float fs = ((Float) mtx).floatValue();
				HtmlWriter.writeCssProperty(w, "font-size", fs + "pt");
			}
		}
		
        // Gathers the text-decoration keywords from the underline and strike sections below, in
        // that order. The underline section adds a trailing space.
        String decoration = "";
		if (isStyle) {
			mtx = styleResolver.resolveValue(fmt, RunProperties.UNDERLINE, styleID);
		} else {
			mtx = fmt.getUnderline();
		}
		
		if (mtx != null) {
            // underline type name, followed by the underline color if one is set
            int underlineType = ((Integer)mtx).intValue();
            // The underline type indexes UNDERLINE_NAMES directly, so a type outside that array's
            // range throws.
            String props = UNDERLINE_NAMES[underlineType];
            if (underlineType == 0) {
                decoration += "none ";
            } else {
                decoration += "underline ";
            }
            // The underline color is always read from fmt directly, even in style mode.
            if (fmt.getUnderlineColor() != null) {
                ColorValue clr = new ColorValue(fmt.getUnderlineColor().intValue());
                props += " " + com.tf.writefilter.html.CssConverter.toColor(clr.getRgb());
            }
            HtmlWriter.writeCssProperty(w, "text-underline", props);
		}

		Boolean single = null;
		Boolean di = null;
        if (isStyle) {
            single = (Boolean) styleResolver.resolveValue(fmt, RunProperties.STRIKE, styleID);
            di = (Boolean) styleResolver.resolveValue(fmt, RunProperties.DOUBLE_STRIKE, styleID);
        } else {
            single = fmt.getStrike();
            di = fmt.getDoubleStrike();
        }
        
        // When a strike value exists but neither flag is true, line-through is explicitly turned
        // off and none is added to the decoration.
        if (single != null || di != null) {
            if (single != null && single.booleanValue() == true) {
                HtmlWriter.writeCssProperty(w, "text-line-through", LINE_THROUGH_NAMES[LINE_THROUGH_SINGLE]);
                decoration += "line-through";
            } else if (di != null && di.booleanValue() == true) {
                HtmlWriter.writeCssProperty(w, "text-line-through", LINE_THROUGH_NAMES[LINE_THROUGH_DOUBLE]);
                decoration += "line-through";
            } else {
                HtmlWriter.writeCssProperty(w, "text-line-through", LINE_THROUGH_NAMES[LINE_THROUGH_NONE]);
                decoration += "none";
            }            
        }
        
        if (decoration.length() > 0) {
            // none goes out only alone, since CSS takes it with no other keyword
            String keywords = decoration.replace("none", "").trim();
            // For example, underline type 0 with single strike collects "none line-through", which
            // gives line-through. Type 0 with a false strike collects "none none", which leaves
            // nothing, so none is written.
            HtmlWriter.writeCssProperty(w, "text-decoration", keywords.length() > 0 ? keywords : "none");
        }
        
        if (isStyle) {
            mtx = styleResolver.resolveValue(fmt, RunProperties.VERTICAL_ALIGN, styleID);
        } else {
            mtx = fmt.getVerticalAlign();
        }
        
        if (mtx != null) {
            // Values 0, 1 and 2 map to baseline, super and sub. Any other value writes nothing and
            // only raises an assertion when debug logging is on.
            switch (((Integer) mtx).intValue()) {
            case 0:
                HtmlWriter.writeCssProperty(w, "vertical-align", VERTICAL_ALIGN_NAMES[VERTICAL_ALIGN_BASELINE]);
                break;
            case 1:
                HtmlWriter.writeCssProperty(w, "vertical-align", VERTICAL_ALIGN_NAMES[VERTICAL_ALIGN_SUPER]);
                break;
            case 2:
                HtmlWriter.writeCssProperty(w, "vertical-align", VERTICAL_ALIGN_NAMES[VERTICAL_ALIGN_SUB]);
                break;
            default:
                if (DebugLog.enabled) {
                    DebugLog.assertTrue(false, "invalid vertical align value!!!");
                }
                break;
            }
        }
        
        if (isStyle) {
        	mtx = styleResolver.resolveValue(fmt, RunProperties.EMPHASIS, styleID);
        } else {
        	mtx = fmt.getEmphasis();
        }
        
        if (mtx != null) {
        	// The emphasis value indexes EMPHASIS_MARK_NAMES directly, so a value outside its range
        	// throws.
        	HtmlWriter.writeCssProperty(w, "font-emphasize", EMPHASIS_MARK_NAMES[((Integer) mtx).intValue()]);
        }
		
		if (isStyle) {
			mtx = styleResolver.resolveValue(fmt, RunProperties.BOLD, styleID);
		} else {
			mtx = fmt.getBold();
		}
		
		if (mtx != null) {
			// A false value writes normal, so direct formatting can switch off bold that a style
			// sets.
			if (((Boolean) mtx).booleanValue()) {
                HtmlWriter.writeCssProperty(w, "font-weight", "bold");
			} else {
			    HtmlWriter.writeCssProperty(w, "font-weight", "normal");
			}
		}

		if (isStyle) {
			mtx = styleResolver.resolveValue(fmt, RunProperties.ITALIC, styleID);
		} else {
			mtx = fmt.getItalic();
		}
		
		if (mtx != null) {
			if (((Boolean) mtx).booleanValue()) {
				HtmlWriter.writeCssProperty(w, "font-style", "italic");
			} else {
			    HtmlWriter.writeCssProperty(w, "font-style", "normal");
			}
		}
		
		if (isStyle) {
			mtx = styleResolver.resolveValue(fmt, RunProperties.HIDDEN, styleID);
		} else {
			mtx = fmt.getHidden();
		}
		
		if (mtx != null) {
			// A hidden run gets both display none and mso-hide all, while a visible one gets only
			// mso-hide none.
			if (((Boolean) mtx).booleanValue()) {
				HtmlWriter.writeCssProperty(w, "display", "none");
				HtmlWriter.writeCssProperty(w, "mso-hide", "all");
			} else {
			    HtmlWriter.writeCssProperty(w, "mso-hide", "none");
			}
		}
		
	    if (isStyle) {
            mtx = styleResolver.resolveValue(fmt, RunProperties.CAPS, styleID);
        } else {
            mtx = fmt.getCaps();
        }
        
	    if (mtx != null) {
	        // A false caps value writes text-transform none, cancelling an inherited uppercase.
	        if (((Boolean) mtx).booleanValue()) {
	            HtmlWriter.writeCssProperty(w, "text-transform", "uppercase");
	        } else {
	            HtmlWriter.writeCssProperty(w, "text-transform", "none");
	        }
	    }

		if (isStyle) {
			mtx = styleResolver.resolveValue(fmt, RunProperties.COLOR, styleID);
		} else {
			mtx = fmt.getColor();
		}
		
		if (mtx != null) {
		    // The integer is wrapped in ColorValue, and only its RGB part goes to the CSS color
		    // converter.
		    ColorValue clr = new ColorValue(((Integer) mtx).intValue());
			HtmlWriter.writeCssProperty(w, "color", com.tf.writefilter.html.CssConverter.toColor(clr.getRgb()));
		}
	}
	
	/**
	 * Returns the font for the run's text from the resolved font slots. The slot is chosen by the
	 * class of the first character: 0 ascii, 1 east Asian, 5 complex script, 4 hAnsi. Any other
	 * class finds no font in this set. Returns null for empty text or when no fonts resolve.
	 */
	public static String resolveFontFamily(RunProperties fmt, RunText run,
			StyleResolver styleResolver, String styleID) {
	    
		String fontName = null;

		Object value = styleResolver.resolveValue(fmt, RunProperties.FONTS, styleID);
		// Empty text has no first character to classify, so it returns null without consulting
		// styles.
		if (value != null && run.getText().length() > 0) {
			RunFonts fn = (RunFonts) value;
			
			// the character class of the first character picks the font slot
			byte charClass = com.tf.common.i18n.CharClassifier.getCharClass(run.getText().charAt(0));
			
			if (charClass == com.tf.common.i18n.CharClassifier.ASCII) {
				fontName = fn.getAscii();
			} else if (charClass == com.tf.common.i18n.CharClassifier.EAST_ASIAN) {
				fontName = fn.getEastAsia();
			} else if (charClass == com.tf.common.i18n.CharClassifier.COMPLEX_SCRIPT) {
				fontName = fn.getComplexScript();
			} else if (charClass == com.tf.common.i18n.CharClassifier.H_ANSI) {
				fontName = fn.getHAnsi();
			}
			
			// A font found in the slot for the character's class ends the search.
			if (fontName != null) {
				return fontName;
			}
			
			// fall back to the style this run refers to
			Style style = styleResolver.findStyle(styleID);
			if (style != null) {
				// Otherwise it retries with the named style's run properties, looking styles up
				// from that style's based-on id. Each step moves one style up the chain, and the
				// search stops when a font is found, when no fonts resolve, or when findStyle
				// returns null.
				return resolveFontFamily(style.getRunProperties(), run, styleResolver, style.getBasedOn());
			}
		}

		return null;
	}
	
	/**
	 * Writes a drawing. A drawing node with no drawing object writes nothing, not even text boxes.
	 */
	public static void writeDrawing(Writer writer, DrawingNode drawingNode, HtmlExportContext context) throws IOException {
	    DrawingObject drawing = drawingNode.getDrawing();
	    if (drawing != null) {
	        // The image is named after the shape id. The exporter receives the resource directory
	        // joined with that id as the base path for the file it creates.
	        String imageName = drawing.getShapeId() + "";
	        StringBuffer buffer = new StringBuffer();
	        buffer.append(context.getResourceDir()).append(imageName);
	        String resourcePath = buffer.toString();
	        String imageFile = com.tf.writefilter.drawing.ImageExporter.export(drawing, resourcePath);
	        // A drawing without a picture (a text box shape) writes no img, only its text boxes.
	        if (imageFile != null) {
	            // Only the file-name part of the exported path is kept, and it is prefixed with
	            // the context's file path to form the src value.
	            String imagePath = new XFile(imageFile).getName();
	            buffer = new StringBuffer();
	            buffer.append(context.getFilePath()).append(imagePath);
	            imagePath = buffer.toString();
	        
	            Map attrs = ObjectPool.borrowMap();
	            attrs.put("src", imagePath);
	            ShapeSize size = (ShapeSize) drawing.getSize();
	            // Width and height are converted from the shape size by CssConverter.toHtmlLength
	            // and written as attributes.
	            attrs.put("width", com.tf.writefilter.html.CssConverter.toHtmlLength(size.getWidth()) + "");
	            attrs.put("height", com.tf.writefilter.html.CssConverter.toHtmlLength(size.getHeight()) + "");
	            HtmlWriter.writeStartTag(writer, "img", 0, attrs, false);
	            ObjectPool.releaseMap(attrs);
	        }
	        
	        // Text boxes are written whether or not an image was produced.
	        writeDrawingChildren(writer, drawingNode, context);
	    }
	}
	
	/**
	 * Walks the drawing tree depth-first. Only a node without children has its text box written as
	 * a div, so a node that has children never writes its own text box.
	 */
	private static void writeDrawingChildren(Writer writer, DrawingNode drawingNode, HtmlExportContext context) throws IOException {
	    int childCount = drawingNode.getChildCount();
	    if (childCount > 0) {
	        for (int i = 0; i < childCount; ++i) {
	            writeDrawingChildren(writer, drawingNode.getChild(i), context);
	        }
	    } else if (drawingNode.getTextBox() != null) {
	        DivWriter.writeDiv(writer, drawingNode.getTextBox(), context);
	    }
	}
}
