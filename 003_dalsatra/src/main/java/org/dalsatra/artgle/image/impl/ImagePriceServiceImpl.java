/*
 * Computes market prices ("price") and cost prices ("base price") for a decorated picture: the
 * picture, frame, mats, glass, backboard and manual work, plus order totals. Most part prices are
 * a unit rate multiplied by a consumed quantity from ImageConsumeService, and the result is passed
 * through FormatUtil.formatNumberToFloat. caculatePrice and caculateWholesalePrice build a
 * DecoratePictureContent from an Item and write the computed figures back onto that Item. The
 * wholesale path derives each sale price from the cost price plus a configured markup fraction.
 * The other path reads market prices directly. Rates come from the CalculateConfiguration
 * singleton, which the setter can replace.
 */
package org.dalsatra.artgle.image.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.enums.GlassType;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.ImageConsumeService;
import org.dalsatra.artgle.image.ImageDimension;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.configuration.CalculateConfiguration;
import org.dalsatra.configuration.ScaleConfiguration;

/**
 * 计算图片的各种价格
 */
public class ImagePriceServiceImpl implements ImagePriceService {
	// 加载配置
	public CalculateConfiguration calculateConfiguration = CalculateConfiguration
			.getInstance();
	private ScaleConfiguration scaleConfiguration = ScaleConfiguration
			.getInstance();

	/**
	 * Used only by calculateManualPrice, to get the framed image's dimensions.
	 */
	public ImageScaler imageScaler;

	public ImageLoadService imageLoadService;
	/**
	 * Supplies every consumed length or area that the unit prices are multiplied by.
	 */
	private ImageConsumeService imageConsumeService;

	public ImagePriceServiceImpl(ImageScaler imageScaler,
			ImageLoadService imageLoadService,
			ImageConsumeService imageConsumeService) {
		this.imageScaler = imageScaler;
		this.imageLoadService = imageLoadService;
		this.imageConsumeService = imageConsumeService;
	}

	public float calculatePicturePrice(Picture picture) {
		return FormatUtil.formatNumberToFloat(picture.getMarketPrice());
	}

	public float calculatePictureBasePrice(Picture picture) {
		return FormatUtil.formatNumberToFloat(picture.getPreferentialPrice());
	}

	/**
	 * Market price times consumed size, divided by 100. For example, a rate of 12 and a consumed
	 * size of 250 give 30. With no frame the result is 0 and the consume service is not called.
	 */
	public float calculateFramePrice(
			DecoratePictureContent decoratePictureContent) {
		Frame frame = decoratePictureContent.getFrame();
		if (frame == null) {
			return 0f;
		}
		return FormatUtil.formatNumberToFloat(frame.getMarketPrice()
				* imageConsumeService
						.caculateFrameConsumeSize(decoratePictureContent)
				/ 100.0F);
	}

	/**
	 * Same formula as calculateFramePrice, but it uses the frame's preferential price as the unit
	 * rate.
	 */
	public float caculateFrameBasePrice(
			DecoratePictureContent decoratePictureContent) {
		Frame frame = decoratePictureContent.getFrame();
		if (frame == null) {
			return 0f;
		}
		return FormatUtil.formatNumberToFloat(frame.getPreferentialPrice()
				* imageConsumeService
						.caculateFrameConsumeSize(decoratePictureContent)
				/ 100.0F);
	}

	/**
	 * profitPercent is a fraction, not a whole percent. For example, base 40 and 0.25 give 40 ×
	 * 1.25 = 50.
	 */
	public float calculateSalePrice(float basePrice, float profitPercent) {
		return FormatUtil.formatNumberToFloat(basePrice * (profitPercent + 1));
	}

	/**
	 * Adds market price × consumed size / 10000 for each of the first three mat layers that is
	 * present. A rate of 50 and a size of 4000 add 20. Missing layers add nothing, and a null
	 * MatContent gives 0.
	 */
	public float calculateMatPrice(
			DecoratePictureContent decoratePictureContent) {
		float matPrice = 0f;

		MatContent matContent = decoratePictureContent.getMatContent();

		if (matContent == null) {
			return matPrice;
		}

		// 三层的背板
		if (matContent.getThirdMat() != null) {
			matPrice += matContent.getThirdMat().getMarketPrice()
					* imageConsumeService
							.caculateThirdMatConsumeSize(decoratePictureContent)
					/ 10000;
		}
		// 二层的背板
		if (matContent.getSecondMat() != null) {
			matPrice += matContent.getSecondMat().getMarketPrice()
					* imageConsumeService
							.caculateSecondMatConsumeSize(decoratePictureContent)
					/ 10000;
		}

		// 第一层背板
		if (matContent.getFirstMat() != null) {
			matPrice += matContent.getFirstMat().getMarketPrice()
					* imageConsumeService
							.caculateFirstMatConsumeSize(decoratePictureContent)
					/ 10000;
		}

		return FormatUtil.formatNumberToFloat(matPrice);
	}

	/**
	 * Same sum as calculateMatPrice, but it uses each mat's preferential price.
	 */
	public float caculateMatBasePrice(
			DecoratePictureContent decoratePictureContent) {
		float matBasePrice = 0f;

		MatContent matContent = decoratePictureContent.getMatContent();

		if (matContent == null) {
			return matBasePrice;
		}

		// 三层的背板
		if (matContent.getThirdMat() != null) {
			matBasePrice += matContent.getThirdMat()
					.getPreferentialPrice()
					* imageConsumeService
							.caculateThirdMatConsumeSize(decoratePictureContent)
					/ 10000;
		}
		// 二层的背板
		if (matContent.getSecondMat() != null) {
			matBasePrice += matContent.getSecondMat()
					.getPreferentialPrice()
					* imageConsumeService
							.caculateSecondMatConsumeSize(decoratePictureContent)
					/ 10000;
		}

		// 第一层背板
		if (matContent.getFirstMat() != null) {
			matBasePrice += matContent.getFirstMat()
					.getPreferentialPrice()
					* imageConsumeService
							.caculateFirstMatConsumeSize(decoratePictureContent)
					/ 10000;
		}

		return FormatUtil.formatNumberToFloat(matBasePrice);
	}

	/**
	 * The unit price per consumed glass size comes from the configuration according to the glass
	 * type. For example, 0.02 × 3000 gives 60. When the content has neither frame nor mat, the
	 * result is 0.
	 */
	public float calculateGlassPrice(
			DecoratePictureContent decoratePictureContent) {
		if (decoratePictureContent.getNoFrameAndMat()) {
			return 0f;
		}

		GlassType glassType = decoratePictureContent.getGlass();
		float glassPrice = 0f;
		// A null or unmatched glass type leaves the unit price at 0, so the result is 0, although
		// the consume service is still called.
		if (glassType != null) {
			if (glassType == GlassType.COMMON) {
				glassPrice = calculateConfiguration.getCommonGlassPrice();
			}
			if (glassType == GlassType.ORGANIC) {
				glassPrice = calculateConfiguration.getOrganicGlassPrice();
			}
		}
		return FormatUtil
				.formatNumberToFloat(glassPrice
						* imageConsumeService
								.caculateGlassConsumeSize(decoratePictureContent));
	}

	/**
	 * Same as calculateGlassPrice, but with the configured base (cost) rates.
	 */
	public float caculateGlassBasePrice(
			DecoratePictureContent decoratePictureContent) {
		if (decoratePictureContent.getNoFrameAndMat()) {
			return 0f;
		}

		GlassType glassType = decoratePictureContent.getGlass();
		float glassBasePrice = 0f;
		if (glassType != null) {
			if (glassType == GlassType.COMMON) {
				glassBasePrice = calculateConfiguration.getCommonGlassBasePrice();
			}
			if (glassType == GlassType.ORGANIC) {
				glassBasePrice = calculateConfiguration.getOrganicGlassBasePrice();
			}
		}
		return FormatUtil
				.formatNumberToFloat(glassBasePrice
						* imageConsumeService
								.caculateGlassConsumeSize(decoratePictureContent));
	}

	/**
	 * Picks a coefficient by the larger side of the framed image and scales it by the manual cost
	 * percent.
	 */
	public float calculateManualPrice(
			DecoratePictureContent decoratePictureContent) {
		// 获取图片尺寸
		ImageDimension imageDimension = imageScaler.getFrameImageDemension(
				decoratePictureContent.getPicture(),
				decoratePictureContent.getFrame());
		float width = imageDimension.getWidth();
		float height = imageDimension.getHeight();
		float maxSize = (width > height ? width : height);

		// 获取配置文件中各价格的系数
		Map<String, String> coefficient = calculateConfiguration.getCoefficient();
		// The coefficient keys are size thresholds that must parse as floats; a key that does not
		// parse makes the sort throw NumberFormatException.
		List<String> keys = new ArrayList(coefficient.keySet());
		// 按从小到大的顺序进行查找
		Collections.sort(keys, new Comparator() {
			public final int compare(Object first, Object second) {
				String firstString = (String) first;
				String secondString = (String) second;

				return Float.compare(Float.parseFloat(firstString),
						Float.parseFloat(secondString));
			}
		});

		// With keys 50, 100 and 150 and a longest side of 80, key 100 matches first. The
		// comparison is strict, so a side of exactly 100 falls through to 150.
		for (String key : keys) {
			if (maxSize < Float.parseFloat(key)) {
				return FormatUtil.formatNumberToFloat(Double
						.parseDouble(coefficient.get(key))
						* calculateConfiguration.getManualCostPercent());
			}
		}
		// This value applies when the longest side is at or above every threshold; it is returned
		// as is, without the percent.
		return 100;
	}

	public CalculateConfiguration getCalculateConfiguration() {
		return calculateConfiguration;
	}

	public void setCalculateConfiguration(
			CalculateConfiguration calculateConfiguration) {
		this.calculateConfiguration = calculateConfiguration;
	}

	public ImageLoadService getImageLoadService() {
		return imageLoadService;
	}

	public void setImageLoadService(ImageLoadService imageLoadService) {
		this.imageLoadService = imageLoadService;
	}

	public ImageScaler getImageScaler() {
		return imageScaler;
	}

	public void setImageScaler(ImageScaler imageScaler) {
		this.imageScaler = imageScaler;
	}

	public ScaleConfiguration getScaleConfiguration() {
		return scaleConfiguration;
	}

	public void setScaleConfiguration(ScaleConfiguration scaleConfiguration) {
		this.scaleConfiguration = scaleConfiguration;
	}

	/**
	 * Sets cost prices and marked-up sale prices on the item. For a picture item this covers the
	 * frame, the mats and the glass; the picture and backboard prices are left untouched. An item
	 * with no picture gets only frame prices.
	 */
	public void caculateWholesalePrice(Item item) {
		// 处理图片
		if (item.getPicture() != null) {
			DecoratePictureContent decoratePictureContent = item
					.constructDecoratePictureContent();
			// 设置框的批发价
			if (decoratePictureContent.getFrame() != null) {
				float frameBasePrice = caculateFrameBasePrice(decoratePictureContent);
				item.setFrameBasePrice(frameBasePrice);
				float framePrice = calculateSalePrice(frameBasePrice,
						calculateConfiguration.getFrameCostPercent());
				item.setFramePrice(framePrice);
			}
			// 设置背板的批发价
			if (decoratePictureContent.getMatContent() != null
					&& !decoratePictureContent.getMatContent().isNull()) {
				float matBasePrice = caculateMatBasePrice(decoratePictureContent);
				item.setMatBasePrice(matBasePrice);
				float matPrice = calculateSalePrice(matBasePrice,
						calculateConfiguration.getMatCostPercent());
				item.setMatPrice(matPrice);
			}

			// 设置玻璃的批发价
			float glassBasePrice = caculateGlassBasePrice(decoratePictureContent);
			item.setGlassBasePrice(glassBasePrice);
			float glassPrice = calculateSalePrice(glassBasePrice,
					calculateConfiguration.getGlassPercent());
			item.setGlassPrice(glassPrice);

		} else {
			// 处理框
			if (item.getFrame() != null) {
				// 设置框的批发价和市场价
				float frameBasePrice = caculateFrameBasePrice(item
						.constructDecoratePictureContent());
				item.setFrameBasePrice(frameBasePrice);
				float framePrice = calculateSalePrice(frameBasePrice,
						calculateConfiguration.getFrameCostPercent());
				item.setFramePrice(framePrice);
			}
		}
	}

	/**
	 * Unlike the wholesale path, each market price here comes from the entities' market prices,
	 * not from a markup. The backboard is priced too. An item with no picture is left unchanged.
	 */
	public void caculatePrice(Item item) {

		// 处理图片
		if (item.getPicture() != null) {

			// 设置图片市场价
			item
					.setPicturePrice(calculatePicturePrice(item.getPicture()));
			DecoratePictureContent decoratePictureContent = item
					.constructDecoratePictureContent();
			// 设置框的市场价和成本价
			if (decoratePictureContent.getFrame() != null) {
				item.setFrameBasePrice(caculateFrameBasePrice(decoratePictureContent));
				item.setFramePrice(calculateFramePrice(decoratePictureContent));
			}

			// 设置背板的市场价和成本价
			if (decoratePictureContent.getMatContent() != null
					&& !decoratePictureContent.getMatContent().isNull()) {
				item.setMatBasePrice(caculateMatBasePrice(decoratePictureContent));
				item.setMatPrice(calculateMatPrice(decoratePictureContent));
			}

			item.setGlassBasePrice(caculateGlassBasePrice(decoratePictureContent));
			item.setGlassPrice(calculateGlassPrice(decoratePictureContent));

			// 设置挂板的成本价和市场价
			item.setBackboardBasePrice(calculateBackboardBasePrice(decoratePictureContent));
			item.setBackboardPrice(calculateBackboardPrice(decoratePictureContent));

		}
	}

	@Override
	public float calculatePicturePrice(float size) {
		// Area multiplied by the configured per-area rate.
		return FormatUtil.formatNumberToFloat(size * calculateConfiguration.getPricePerCm2());
	}

	@Override
	public float calculatePicturePrice(Picture picture, float size) {
		// The picture's market price multiplied by size; the product itself is not passed through
		// the formatter.
		return calculatePicturePrice(picture) * size;
	}

	/**
	 * Reverses calculateSalePrice: market / (1 + picture cost percent). For example, 125 with 0.25
	 * gives 100.
	 */
	@Override
	public float caculatePreferentialPrice(float marketPrice) {
		// 要四舍五入
		return FormatUtil.formatNumberToFloat((marketPrice / (1+calculateConfiguration.getPictureCostPercent())));
	}

	/**
	 * Same reversal as caculatePreferentialPrice, but using the frame cost percent.
	 */
	@Override
	public float caculateFramePreferentialPrice(float marketPrice) {
		// 要四舍五入
		return FormatUtil.formatNumberToFloat((marketPrice / (1+calculateConfiguration.getFrameCostPercent())));
	}

	/**
	 * An area of 900 or less, including exactly 900, adds a flat 80. A larger area adds factor ×
	 * area; for example, 1200 with a factor of 0.1 adds 120.
	 */
	@Override
	public float caculateNoFramePicturePrice(float marketPrice, int totalArea) {
		float noFramePrice = marketPrice;
		//面积不超过900时加固定费用，否则按面积乘以系数
		if(totalArea <= 900)
			noFramePrice += 80;
		else
			noFramePrice += (calculateConfiguration.getNoFrameFactor() * totalArea);
		return FormatUtil.formatNumberToFloat(noFramePrice);
	}

	/**
	 * Sums count × item total over the line items, both for market and for base price. Both totals
	 * are stored on the order, and the market total is returned. An empty set gives 0.
	 */
	@Override
	public float caculateOrderPrice(Order order) {
		Set<LineItem> lineItems = order.getLineItems();
		float price = 0f;
		float basePrice=0f;
		for (LineItem lineItem : lineItems) {
			price += (lineItem.getCount() * lineItem.getItem().getTotalPrice());
			basePrice+=(lineItem.getCount() * lineItem.getItem().getTotalBasePrice());
		}
		order.setPrice(price);
		order.setBasePrice(basePrice);
		return price;
	}

	/**
	 * The configured backboard cost rate multiplied by the backboard's consumed size.
	 */
	@Override
	public float calculateBackboardBasePrice(DecoratePictureContent decoratePictureContent) {
		return FormatUtil.formatNumberToFloat(calculateConfiguration
				.getBackboardBasePrice()
				* imageConsumeService
						.caculateBackboardConsumeSize(decoratePictureContent));
	}

	/**
	 * Uses the same consumed size as the base price, with the configured market rate.
	 */
	@Override
	public float calculateBackboardPrice(
			DecoratePictureContent decoratePictureContent) {
		return FormatUtil.formatNumberToFloat(calculateConfiguration
				.getBackboardPrice()
				* imageConsumeService
						.caculateBackboardConsumeSize(decoratePictureContent));
	}
}
