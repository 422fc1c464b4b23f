/*
 * Holds a colour as hue, saturation and brightness in public fields, plus an offset and a min/max
 * range for each channel, and converts it to a libGDX Color. Both conversion methods first call
 * applyOffsetAndRangeParameters, which rewrites h, s and b in place, so each conversion shifts the
 * stored values again instead of reading them fresh. The result is written into one Color owned by
 * the instance and returned, so a caller keeping that Color sees it change on the next conversion.
 */
package com.syvatia.games.antimata.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

public class HSBColor {

	public float h;
	public float s;
	public float b;
	
	private float hueOffset;
	private float hueRangeMin;
	private float hueRangeMax;
	
	private float satOffset;
	private float satRangeMin;
	private float satRangeMax;
	
	private float briOffset;
	private float briRangeMin;
	private float briRangeMax;
	
	private Color rgbColor;
	
	public HSBColor () {
		this.hueOffset = 0.0F;
		this.hueRangeMin = 0.0F;
		this.hueRangeMax = 1.0F;
		this.satOffset = 0.0F;
		this.satRangeMin = 0.0F;
		this.satRangeMax = 1.0F;
		this.briOffset = 0.0F;
		this.briRangeMin = 0.0F;
		this.briRangeMax = 1.0F;
		this.h = 0.0F;
		this.s = 0.0F;
		this.b = 1.0F;
		this.rgbColor = new Color();
	}
	
	public HSBColor (float hue, float saturation, float bright) {
		this.hueOffset = 0.0F;
		this.hueRangeMin = 0.0F;
		this.hueRangeMax = 1.0F;
		this.satOffset = 0.0F;
		this.satRangeMin = 0.0F;
		this.satRangeMax = 1.0F;
		this.briOffset = 0.0F;
		this.briRangeMin = 0.0F;
		this.briRangeMax = 1.0F;
		this.h = hue;
		this.s = saturation;
		this.b = bright;
		this.rgbColor = new Color();
	}
	
	/**
	 * Copies the HSB values and every offset and range setting but builds its own Color, so
	 * conversions on the copy never overwrite the Color the source returned.
	 */
	public HSBColor (HSBColor c) {
		this.hueOffset = 0.0F;
		this.hueRangeMin = 0.0F;
		this.hueRangeMax = 1.0F;
		this.satOffset = 0.0F;
		this.satRangeMin = 0.0F;
		this.satRangeMax = 1.0F;
		this.briOffset = 0.0F;
		this.briRangeMin = 0.0F;
		this.briRangeMax = 1.0F;
		this.h = c.h;
		this.s = c.s;
		this.b = c.b;
		this.hueOffset = c.hueOffset;
		this.hueRangeMin = c.hueRangeMin;
		this.hueRangeMax = c.hueRangeMax;
		this.satOffset = c.satOffset;
		this.satRangeMin = c.satRangeMin;
		this.satRangeMax = c.satRangeMax;
		this.briOffset = c.briOffset;
		this.briRangeMin = c.briRangeMin;
		this.briRangeMax = c.briRangeMax;
		this.rgbColor = new Color();
	}
	
	public void set (float hue, float saturation, float bright) {
		this.h = hue;
		this.s = saturation;
		this.b = bright;
	}
	
	/**
	 * Unlike the three-float set, this also copies the offset and range settings; the target keeps
	 * its own Color.
	 */
	public void set (HSBColor c) {
		this.h = c.h;
		this.s = c.s;
		this.b = c.b;
		this.hueOffset = c.hueOffset;
		this.hueRangeMin = c.hueRangeMin;
		this.hueRangeMax = c.hueRangeMax;
		this.satOffset = c.satOffset;
		this.satRangeMin = c.satRangeMin;
		this.satRangeMax = c.satRangeMax;
		this.briOffset = c.briOffset;
		this.briRangeMin = c.briRangeMin;
		this.briRangeMax = c.briRangeMax;
	}
		
	/**
	 * The minimum is clamped to 0..1 and the maximum to (unclamped minimum + 0.01)..1, so for
	 * minimums from 0 to 0.99 the range is never empty: a minimum of 0.5 with a maximum of 0.3
	 * gives a range of 0.5 to 0.51.
	 */
	public void setHueParameters (float hueVariationOffset, float hueVariationMinimum, float hueVariationMaximum) {
		this.hueOffset = hueVariationOffset;
		this.hueRangeMin = MathUtils.clamp( hueVariationMinimum, 0.0f, 1.0f );
		this.hueRangeMax = MathUtils.clamp( hueVariationMaximum, hueVariationMinimum + 0.01f, 1.0f );
	}
	
	/**
	 * Same clamping as setHueParameters, applied to saturation.
	 */
	public void setSaturationParameters (float saturationVariationOffset, float saturationVariationMinimum, 
			float saturationVariationMaximum) {
		this.satOffset = saturationVariationOffset;
		this.satRangeMin = MathUtils.clamp( saturationVariationMinimum, 0.0f, 1.0f );
		this.satRangeMax = MathUtils.clamp( saturationVariationMaximum, saturationVariationMinimum + 0.01f, 1.0f );
	}
	
	/**
	 * Same clamping as setHueParameters, applied to brightness.
	 */
	public void setBrightnessParameters (float brightnessVariationOffset, float brightnessVariationMinimum, 
			float brightnessVariationMaximum) {
		this.briOffset = brightnessVariationOffset;
		this.briRangeMin = MathUtils.clamp( brightnessVariationMinimum, 0.0f, 1.0f );
		this.briRangeMax = MathUtils.clamp( brightnessVariationMaximum, brightnessVariationMinimum + 0.01f, 1.0f );
	}
	
	/**
	 * Hue gets the offset, is wrapped into 0..1 by subtracting its floor, then is mapped linearly
	 * into the hue range: h 0.9 with offset 0.3 gives 1.2, wraps to 0.2, and with a range of 0.5
	 * to 1.0 becomes 0.5 + 0.2 × 0.5 = 0.6. Saturation and brightness get the same offset and
	 * mapping but no wrap, so values outside 0..1 pass through. With the constructor defaults
	 * (offset 0, range 0..1) every channel is left unchanged.
	 */
	public void applyOffsetAndRangeParameters () {
		this.h += this.hueOffset;
		this.h -= Math.floor( this.h );
		this.h = ( this.hueRangeMin + ( this.h ) * ( this.hueRangeMax - this.hueRangeMin ) );
		this.s += this.satOffset;
		this.s = ( this.satRangeMin + ( this.s ) * ( this.satRangeMax - this.satRangeMin ) );
		this.b += this.briOffset;
		this.b = ( this.briRangeMin + ( this.b ) * ( this.briRangeMax - this.briRangeMin ) );
	}
	
	public Color toRGB8888() {
		applyOffsetAndRangeParameters();
	    int r = 0;
		int g = 0;
		int b = 0;
		// With no saturation the colour is grey: all three channels take the brightness, scaled to
		// 0..255 and rounded by adding 0.5 before truncating.
		if (this.s == 0.0F) {
			r = g = b = (int)(this.b * 255.0F + 0.5F);
		} else {
			// Hue is scaled to 0..6; its integer part picks one of six sectors and f is the
			// fraction within that sector, while p, q and t are the low, falling and rising
			// channel levels. Example: h 0.25, s 1, b 1 gives hue 1.5, sector 1, f 0.5, p 0, q 0.5
			// and t 0.5, so r = 128, g = 255 and b = 0.
			float hue = (this.h-(float)Math.floor(this.h)) * 6.0F;
			float f = hue - (float)Math.floor(hue);
			float p = this.b*(1.0F-this.s);
			float q = this.b*(1.0F-this.s*f);
			float t = this.b*(1.0F-(this.s*(1.0F-f)));
			switch ((int) hue) {
			case 0:
				r = (int) (this.b * 255.0F + 0.5F);
				g = (int) (t * 255.0F + 0.5F);
				b = (int) (p * 255.0F + 0.5F);
				break;
			case 1:
				r = (int) (q * 255.0F + 0.5F);
				g = (int) (this.b * 255.0F + 0.5F);
				b = (int) (p * 255.0F + 0.5F);
				break;
			case 2:
				r = (int) (p * 255.0F + 0.5F);
				g = (int) (this.b * 255.0F + 0.5F);
				b = (int) (t * 255.0F + 0.5F);
				break;
			case 3:
				r = (int) (p * 255.0F + 0.5F);
				g = (int) (q * 255.0F + 0.5F);
				b = (int) (this.b * 255.0F + 0.5F);
				break;
			case 4:
				r = (int) (t * 255.0F + 0.5F);
				g = (int) (p * 255.0F + 0.5F);
				b = (int) (this.b * 255.0F + 0.5F);
				break;
			case 5:
				r = (int) (this.b * 255.0F + 0.5F);
				g = (int) (p * 255.0F + 0.5F);
				b = (int) (q * 255.0F + 0.5F);
				break;
			}
		}
		
		// Channels are packed as RGBA8888, with red in the top byte and alpha fixed at 255, which
		// is the int layout that Color.set(int) reads.
		this.rgbColor.set( (r << 24) | (g << 16 ) | ( b << 8 ) | 0x000000FF );
		
		return this.rgbColor;
	}
	
	public Color invertToRGB8888() {
		applyOffsetAndRangeParameters();
	    // Adding half a turn to the already mapped hue picks the opposite hue; the sector code
	    // below wraps it back into 0..1, but the stored h keeps the extra 0.5.
	    this.h += 0.5;
	    int r = 0;
		int g = 0;
		int b =  0;
		if (this.s == 0.0F) {
			r = g = b = (int)(this.b * 255.0F + 0.5F);
		} else {
			float hue = (this.h - (float)Math.floor(this.h)) * 6.0F;
			float f = hue - (float)Math.floor(hue);
			float p = this.b*(1.0F-this.s);
			float q = this.b*(1.0F-this.s*f);
			float t = this.b*(1.0F-(this.s*(1.0F-f)));
			switch ((int) hue) {
			case 0:
				r = (int) (this.b * 255.0F + 0.5F);
				g = (int) (t * 255.0F + 0.5F);
				b = (int) (p * 255.0F + 0.5F);
				break;
			case 1:
				r = (int) (q * 255.0F + 0.5F);
				g = (int) (this.b * 255.0F + 0.5F);
				b = (int) (p * 255.0F + 0.5F);
				break;
			case 2:
				r = (int) (p * 255.0F + 0.5F);
				g = (int) (this.b * 255.0F + 0.5F);
				b = (int) (t * 255.0F + 0.5F);
				break;
			case 3:
				r = (int) (p * 255.0F + 0.5F);
				g = (int) (q * 255.0F + 0.5F);
				b = (int) (this.b * 255.0F + 0.5F);
				break;
			case 4:
				r = (int) (t * 255.0F + 0.5F);
				g = (int) (p * 255.0F + 0.5F);
				b = (int) (this.b * 255.0F + 0.5F);
				break;
			case 5:
				r = (int) (this.b * 255.0F + 0.5F);
				g = (int) (p * 255.0F + 0.5F);
				b = (int) (q * 255.0F + 0.5F);
				break;
			}
		}

		this.rgbColor.set( (r << 24) | (g << 16 ) | ( b << 8 ) | 0x000000FF );
		
		return this.rgbColor;
	}
}
