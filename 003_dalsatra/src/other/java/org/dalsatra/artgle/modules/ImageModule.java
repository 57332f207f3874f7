/*
 * Wires the image pipeline into the Tapestry registry. Most image interfaces are bound directly to
 * their implementations, while FrameDecorateService is assembled by a builder method from an
 * ordered list of decorators plus several of the bound services. Tapestry pairs
 * contributeFrameDecorateService with buildFrameDecorateService through the service id, gathers
 * the three contributed decorators into the List it passes to the builder, and injects the
 * remaining parameters by type. The module is loaded through ArtgleModule's @SubModule, so these
 * services share one registry with the DAOs and domain services.
 */
package org.dalsatra.artgle.modules;

import java.util.List;

import org.apache.tapestry5.ioc.OrderedConfiguration;
import org.apache.tapestry5.ioc.ServiceBinder;
import org.dalsatra.artgle.image.FavoriteImageSourceService;
import org.dalsatra.artgle.image.FrameCutter;
import org.dalsatra.artgle.image.FrameDecorateService;
import org.dalsatra.artgle.image.FrameDecorater;
import org.dalsatra.artgle.image.FrameImageSourceService;
import org.dalsatra.artgle.image.FramePaintStrategy;
import org.dalsatra.artgle.image.ImageCacheService;
import org.dalsatra.artgle.image.ImageConsumeService;
import org.dalsatra.artgle.image.ImageDecorater;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageSaveService;
import org.dalsatra.artgle.image.ImageSaver;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.LineItemImageSourceService;
import org.dalsatra.artgle.image.MatDecorateService;
import org.dalsatra.artgle.image.MatDecorater;
import org.dalsatra.artgle.image.MatPaintStrategy;
import org.dalsatra.artgle.image.PictureImageSourceService;
import org.dalsatra.artgle.image.impl.FavoriteImageSourceServiceImpl;
import org.dalsatra.artgle.image.impl.FrameCutterImpl;
import org.dalsatra.artgle.image.impl.FrameDecorateServiceImpl;
import org.dalsatra.artgle.image.impl.FrameDecoraterImpl;
import org.dalsatra.artgle.image.impl.FrameImageSourceServiceImpl;
import org.dalsatra.artgle.image.impl.FrameLastFlipPaintStrategy;
import org.dalsatra.artgle.image.impl.FrameShadowDecorater;
import org.dalsatra.artgle.image.impl.ImageCacheServiceImpl;
import org.dalsatra.artgle.image.impl.ImageConsumeServiceImpl;
import org.dalsatra.artgle.image.impl.ImageFileLoadService;
import org.dalsatra.artgle.image.impl.ImageFileLoader;
import org.dalsatra.artgle.image.impl.ImageFileSaver;
import org.dalsatra.artgle.image.impl.ImagePriceServiceImpl;
import org.dalsatra.artgle.image.impl.ImageResourceServiceImpl;
import org.dalsatra.artgle.image.impl.ImageSaveServiceImpl;
import org.dalsatra.artgle.image.impl.ImageScalerImpl;
import org.dalsatra.artgle.image.impl.LightDecorater;
import org.dalsatra.artgle.image.impl.LineItemImageSourceServiceImpl;
import org.dalsatra.artgle.image.impl.MatDecorateServiceImpl;
import org.dalsatra.artgle.image.impl.MatDecoraterImpl;
import org.dalsatra.artgle.image.impl.MatDefaultPaintStrategy;
import org.dalsatra.artgle.image.impl.PictureImageSourceServiceImpl;
import org.dalsatra.artgle.image.impl.ShadowBorderDecorater;

/**
 * The class must be instantiable because buildFrameDecorateService is an instance method, so
 * Tapestry creates an ImageModule object to call it; bind and the contribution method are static.
 */
public class ImageModule 
{
	// Service configuration
    
    /**
     * Binds services for image operations.
     * 
     * @param binder
     */
    public static void bind(final ServiceBinder binder)
    {
    	// FrameDecorateService is not bound here because the builder method below already defines
    	// it, and a second definition would clash on the same service id.
    	binder.bind(ImageResourceService.class, ImageResourceServiceImpl.class);
    	binder.bind(ImageLoader.class, ImageFileLoader.class);
    	binder.bind(ImageLoadService.class, ImageFileLoadService.class);
    	binder.bind(ImageSaver.class, ImageFileSaver.class);
    	binder.bind(ImageSaveService.class, ImageSaveServiceImpl.class);    	
    	// The scaler, mat and frame services bound from here on, together with the load and save
    	// services above, are what the builder method receives by type.
    	binder.bind(ImageScaler.class, ImageScalerImpl.class);    	
    	binder.bind(MatDecorater.class, MatDecoraterImpl.class);    	
    	binder.bind(MatPaintStrategy.class, MatDefaultPaintStrategy.class);    	
    	binder.bind(MatDecorateService.class, MatDecorateServiceImpl.class);    	
    	binder.bind(FrameDecorater.class, FrameDecoraterImpl.class);    	
    	// FramePaintStrategy and MatPaintStrategy each have a single implementation bound, so
    	// injection by type is unambiguous. Binding a second implementation of either interface
    	// would need marker or id-based injection wherever it is used.
    	binder.bind(FramePaintStrategy.class, FrameLastFlipPaintStrategy.class);    	
    	binder.bind(FrameCutter.class, FrameCutterImpl.class);    	    	
    	binder.bind(ImagePriceService.class, ImagePriceServiceImpl.class);    	    	

    	binder.bind(ImageCacheService.class, ImageCacheServiceImpl.class);    	    	
    	binder.bind(PictureImageSourceService.class, PictureImageSourceServiceImpl.class);    	    	
    	binder.bind(LineItemImageSourceService.class, LineItemImageSourceServiceImpl.class);    	    	
    	binder.bind(FrameImageSourceService.class, FrameImageSourceServiceImpl.class);    	    	
    	binder.bind(FavoriteImageSourceService.class, FavoriteImageSourceServiceImpl.class);    	    	    	
    	binder.bind(ImageConsumeService.class, ImageConsumeServiceImpl.class);    	    	    	    	
    }
    
    /**
     * Runs once, when the service is first needed. The decorator list goes to the constructor, and
     * the five collaborators are set afterwards, each resolved from the bindings in bind.
     */
    public FrameDecorateService buildFrameDecorateService(List<ImageDecorater> decorateList, FrameDecorater decorater, ImageLoadService loader, ImageSaveService saver, ImageScaler scaler, MatDecorateService matDecorater)
    {
    	FrameDecorateServiceImpl ans = new FrameDecorateServiceImpl(decorateList);
    	ans.setFrameDecorater(decorater);
    	ans.setImageLoadService(loader);
    	ans.setImageSaveService(saver);
    	ans.setImageScaler(scaler);
		ans.setMatDecorateService(matDecorater);
		return ans;
    }

    /**
     * This static method is matched to the service by name, so contributeFrameDecorateService
     * feeds the service with id FrameDecorateService. Each add uses an id that must be unique
     * within this configuration, and other contributions can refer to that id in ordering
     * constraints.
     */
    public static void contributeFrameDecorateService(OrderedConfiguration<ImageDecorater> configuration) 
    {
    	ShadowBorderDecorater shadowBorder = new ShadowBorderDecorater();
    	// Decorator settings are fixed here when the registry starts. Every frame decorated by the
    	// singleton service therefore uses these same values.
    	shadowBorder.setFactor(0.05f);
    	configuration.add("shadowBorder", shadowBorder);
    	
    	LightDecorater light = new LightDecorater();
    	light.setDescender(0.003);
    	light.setFactor(0.96);
    	configuration.add("light", light);

    	FrameShadowDecorater frameShadow = new FrameShadowDecorater();
    	frameShadow.setWidth(5);
    	configuration.add("frameShadow", frameShadow);   	
    }
    
}
