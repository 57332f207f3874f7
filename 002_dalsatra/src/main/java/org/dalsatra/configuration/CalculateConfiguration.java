/*
 * Holds a set of float settings and a small string table as one shared object, filled once at
 * construction from the shared PropertiesWrapper, with a coded default for each key the properties
 * lack. Each float field sits beside a String field naming the key it is read and written under.
 * Setters change only the cached floats, so a new value reaches the wrapper only when save() runs
 * after it.
 */
package org.dalsatra.configuration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CalculateConfiguration implements Serializable {
	/**
	 * Set on the first getInstance call and never reset, so every later caller shares the values
	 * and setter changes of that one object.
	 */
	private static CalculateConfiguration instance;

	/**
	 * The properties are read when the object is built here on first use; values written to them
	 * later by other code are not seen, because the getters return fields rather than rereading.
	 */
	public static CalculateConfiguration getInstance() {
		if (instance == null) {
			instance = new CalculateConfiguration();
		}
		return instance;

	}

	private static final long serialVersionUID = 5911554604799716368L;
	/**
	 * Taken from PropertiesWrapper.getInstance when the object is built, so this class and
	 * PathConfiguration work through the same wrapper instance.
	 */
	PropertiesWrapper pw = PropertiesWrapper.getInstance();

	private String pictureCostPercent = "pictureCostPercent";
	private float pictureCostPercentValue;
	private String frameCostPercent = "frameCostPercent";
	private float frameCostPercentValue;
	private String matCostPercent = "matCostPercent";
	private float matCostPercentValue;
	
	private String manualCostPercent = "manualCostPercent";
	private float manualCostPercentValue;
	private String organicGlassPrice = "organicGlassPrice";
	private float organicGlassPriceValue;
	private String commonGlassPrice = "commonGlassPrice";
	private float commonGlassPriceValue;
	private String organicGlassBasePrice = "organicGlassBasePrice";
	private float organicGlassBasePriceValue;
	private String commonGlassBasePrice = "commonGlassBasePrice";
	private float commonGlassBasePriceValue;
	private String glassPercent = "glassPercent";
	private float glassPercentValue;
	private String marketPercent = "marketPercent";
	private float marketPercentValue;
	/**
	 * Seeded by the constructor with five string pairs, for example "100" to "2"; it has no
	 * property key and save() does not write it, so changes to it last only as long as this
	 * object.
	 */
	private Map<String, String> coefficient = new HashMap<String, String>();
	private String pricePerCm2 = "pricePerCm2";
	private float pricePerCm2Value;
	private String noFrameFactor = "noFrameFactor";
	private float noFrameFactorValue;
	private String baseFactor = "baseFactor";
	private float baseFactorValue;
	private String backboardBasePrice = "backboardBasePrice";
	private float backboardBasePriceValue;
	private String backboardPrice = "backboardPrice";
	private float backboardPriceValue;

	private CalculateConfiguration() {

		// getFloat returns the stored text parsed as a float, or the default when the key is
		// absent: with no baseFactor entry this field becomes 0.6. A stored value that is not a
		// valid float makes Float.parseFloat throw NumberFormatException, which aborts
		// construction and leaves the singleton unset.
		baseFactorValue = pw.getFloat(baseFactor, 0.6f);
		pricePerCm2Value = pw.getFloat(pricePerCm2, 0.006f);
		marketPercentValue = pw.getFloat(marketPercent, 1.91f);
		frameCostPercentValue = pw.getFloat(frameCostPercent, 1.9f);
		matCostPercentValue = pw.getFloat(matCostPercent, 1f);
		matCostPercentValue = pw.getFloat(matCostPercent, 1f);
		pictureCostPercentValue = pw.getFloat(pictureCostPercent, 3f);
		manualCostPercentValue = pw.getFloat(manualCostPercent, 40f);
		commonGlassPriceValue = pw.getFloat(commonGlassPrice, 0.004f);
		organicGlassPriceValue = pw.getFloat(organicGlassPrice, 0.009f);
		commonGlassBasePriceValue = pw.getFloat(commonGlassBasePrice, 0.002f);
		organicGlassBasePriceValue = pw.getFloat(organicGlassBasePrice, 0.005f);
		backboardBasePriceValue = pw.getFloat(backboardBasePrice, 0.002f);
		backboardPriceValue = pw.getFloat(backboardPrice, 0.004f);
		glassPercentValue = pw.getFloat(glassPercent, 1f);
		noFrameFactorValue = pw.getFloat(noFrameFactor, 0.1f);

		// The keys live in a HashMap, so iteration order need not follow the insertion order 50,
		// 100, 150, 200, 1000, and the keys compare as text, not as numbers.
		addCoefficient("50", "1");
		addCoefficient("100", "2");
		addCoefficient("150", "3");
		addCoefficient("200", "5");
		addCoefficient("1000", "7");
	}

	public float getBaseFactor() {
		return baseFactorValue;
	}

	public void setBaseFactor(float baseFactorValue) {
		this.baseFactorValue = baseFactorValue;
	}

	public float getCommonGlassPrice() {
		return commonGlassPriceValue;
	}

	public void setCommonGlassPrice(float commonGlassPriceValue) {
		this.commonGlassPriceValue = commonGlassPriceValue;
	}

	public float getFrameCostPercent() {
		return frameCostPercentValue;
	}

	public void setFrameCostPercent(float frameCostPercentValue) {
		this.frameCostPercentValue = frameCostPercentValue;
	}

	public float getGlassPercent() {
		return glassPercentValue;
	}

	public void setGlassPercent(float glassPercentValue) {
		this.glassPercentValue = glassPercentValue;
	}

	public float getManualCostPercent() {
		return manualCostPercentValue;
	}

	public void setManualCostPercent(float manualCostPercentValue) {
		this.manualCostPercentValue = manualCostPercentValue;
	}

	public float getMarketPercent() {
		return marketPercentValue;
	}

	public void setMarketPercent(float marketPercentValue) {
		this.marketPercentValue = marketPercentValue;
	}

	public float getMatCostPercent() {
		return matCostPercentValue;
	}

	public void setMatCostPercent(float matCostPercentValue) {
		this.matCostPercentValue = matCostPercentValue;
	}

	public float getNoFrameFactor() {
		return noFrameFactorValue;
	}

	public void setNoFrameFactor(float noFrameFactorValue) {
		this.noFrameFactorValue = noFrameFactorValue;
	}

	public float getOrganicGlassPrice() {
		return organicGlassPriceValue;
	}

	public void setOrganicGlassPrice(float organicGlassPriceValue) {
		this.organicGlassPriceValue = organicGlassPriceValue;
	}

	public float getPictureCostPercent() {
		return pictureCostPercentValue;
	}

	public void setPictureCostPercent(float pictureCostPercentValue) {
		this.pictureCostPercentValue = pictureCostPercentValue;
	}

	public float getPricePerCm2() {
		return pricePerCm2Value;
	}

	public void setPricePerCm2(float pricePerCm2Value) {
		this.pricePerCm2Value = pricePerCm2Value;
	}

	/**
	 * Returns the map itself, not a copy, so a caller that modifies it changes this configuration
	 * directly.
	 */
	public Map<String, String> getCoefficient() {
		return coefficient;
	}

	/**
	 * Replaces the map outright; afterwards addCoefficient and removeCoefficient act on the
	 * caller's map, and a null argument makes both throw NullPointerException.
	 */
	public void setCoefficient(Map<String, String> coefficient) {
		this.coefficient = coefficient;
	}
	
	public void addCoefficient(String key, String value) {
		coefficient.put(key, value);
	}
	
	/**
	 * Removes only a key whose value is non-null; an absent key leaves the map untouched, and a
	 * key mapped to null stays in it.
	 */
	public void removeCoefficient(String key) {
		if (coefficient.get(key) != null) {
			coefficient.remove(key);
		}
	}


	public float getCommonGlassBasePrice() {
		return commonGlassBasePriceValue;
	}
	
	public void setCommonGlassBasePrice(float commonGlassBasePriceValue) {
		this.commonGlassBasePriceValue = commonGlassBasePriceValue;
	}
	
	public float getOrganicGlassBasePrice() {
		return organicGlassBasePriceValue;
	}
	
	public void setOrganicGlassBasePrice(float organicGlassBasePriceValue) {
		this.organicGlassBasePriceValue = organicGlassBasePriceValue;
	}
	
	/**
	 * Same field as getPictureCostPercent and setPictureCostPercent, so either pair reads or
	 * changes one value.
	 */
	public float getPictureCostPercentValue() {
		return pictureCostPercentValue;
	}
	
	public void setPictureCostPercentValue(float pictureCostPercentValue) {
		this.pictureCostPercentValue = pictureCostPercentValue;
	}

	public float getBackboardBasePrice() {
		return backboardBasePriceValue;
	}

	public void setBackboardBasePrice(float backboardBasePriceValue) {
		this.backboardBasePriceValue = backboardBasePriceValue;
	}

	public float getBackboardPrice() {
		return backboardPriceValue;
	}

	public void setBackboardPrice(float backboardPriceValue) {
		this.backboardPriceValue = backboardPriceValue;
	}

	/**
	 * setFloat stores each value as its decimal text, e.g. 0.006f as "0.006", which getFloat
	 * parses back to the same float; pw.save() comes last so every value is in the wrapper before
	 * it persists.
	 */
	public void save() {
		pw.setFloat(baseFactor, baseFactorValue);
		pw.setFloat(pricePerCm2, pricePerCm2Value);
		pw.setFloat(marketPercent, marketPercentValue);
		pw.setFloat(frameCostPercent, frameCostPercentValue);
		pw.setFloat(matCostPercent, matCostPercentValue);
		pw.setFloat(matCostPercent, matCostPercentValue);
		pw.setFloat(pictureCostPercent, pictureCostPercentValue);
		pw.setFloat(manualCostPercent, manualCostPercentValue);
		pw.setFloat(commonGlassPrice, commonGlassPriceValue);
		pw.setFloat(commonGlassBasePrice, commonGlassBasePriceValue);
		pw.setFloat(organicGlassPrice, organicGlassPriceValue);
		pw.setFloat(organicGlassBasePrice, organicGlassBasePriceValue);
		pw.setFloat(glassPercent, glassPercentValue);
		pw.setFloat(noFrameFactor, noFrameFactorValue);
		pw.setFloat(backboardBasePrice, backboardBasePriceValue);
		pw.setFloat(backboardPrice, backboardPriceValue);
		pw.save();

	}

}
