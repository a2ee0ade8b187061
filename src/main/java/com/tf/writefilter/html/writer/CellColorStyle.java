package com.tf.writefilter.html.writer;

import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.w.Shading;
import com.tf.writefilter.xmlmodel.w.WConstants;

import java.awt.Color;

/**
 * Holds cell border and background settings. Values still at -1 or null are left out of the XML
 * model.
 */
public class CellColorStyle implements HtmlConstants, WConstants
{
	/**
	 * -1 marks a width that was never set.
	 */
	private short borderWidth = -1;
	private Color borderColor = null;
	private Color backgroundColor = null;
	private short pattern = -1;
	private Color patternColor = null;

	/**
	 * Returns an XML model of this.
	 * @return the XML model
	 */
	public Shading toXmlModel()
	{
		Shading xml = new Shading();

		if (this.borderWidth != -1)
			xml.setBorderWidth(this.borderWidth);
			
		if (this.borderColor != null)
			xml.setBorderColor(new ColorValue(this.borderColor.getRGB()));

		if (this.backgroundColor != null)
			xml.setBackgroundColor(new ColorValue(this.backgroundColor.getRGB()));
			
		if (this.pattern != -1)
			xml.setPattern(this.pattern);

		if (this.patternColor != null)
			xml.setPatternColor(new ColorValue(this.patternColor.getRGB()));

		return xml;
	}


	public Color getBackgroundColor()
	{
		return backgroundColor;
	}

	/**
	 * @param backgroundColor
	 *            The backgroundColor to set.
	 */
	public void setBackgroundColor(Color backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public Color getBorderColor()
	{
		return borderColor;
	}

	/**
	 * @param borderColor
	 *            The borderColor to set.
	 */
	public void setBorderColor(Color borderColor)
	{
		this.borderColor = borderColor;
	}

	public short getBorderWidth()
	{
		return borderWidth;
	}

	/**
	 * @param borderWidth
	 *            The borderWidth to set.
	 */
	public void setBorderWidth(short borderWidth)
	{
		this.borderWidth = borderWidth;
	}

	/**
	 * @param pattern
	 *            The mso-pattern code to set.
	 */
	public void setPattern(short pattern)
	{
		this.pattern = pattern;
	}

	/**
	 * @param patternColor
	 *            The pattern color to set.
	 */
	public void setPatternColor(Color patternColor)
	{
		this.patternColor = patternColor;
	}

}
