/*
 * Builds PictureImageSource objects for a list of pictures in parallel, on a pool of five threads
 * owned by this instance and reused across calls. create submits one task per picture to a
 * completion service, then blocks until it has taken as many results as there were pictures. The
 * returned list therefore holds the results in completion order, which can differ from the input
 * order.
 */
package org.dalsatra.artgle.image.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.PictureImageSource;
import org.dalsatra.artgle.image.PictureImageSourceService;
import org.jdesktop.swingx.ImageSource;

public class PictureImageSourceServiceImpl implements PictureImageSourceService {
	
	ImageResourceService imageResourceService;
	ImageLoadService imageLoadService;
	/**
	 * The pool is created with the instance and serves every call to create, so at most five
	 * sources are built at once.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	public PictureImageSourceServiceImpl(ImageResourceService imageResourceService,ImageLoadService imageLoadService) {
		this.imageResourceService = imageResourceService;
		this.imageLoadService = imageLoadService;
	}
	
	@Override
	public List<ImageSource> create(List<Picture> list) {
		List<ImageSource> result = new ArrayList<>();
		// Null or empty input returns an empty list without submitting any task.
		if(list==null || list.isEmpty()) {
			return result;
		}
		CompletionService<PictureImageSource> completionService = new ExecutorCompletionService<PictureImageSource>(executor);
		for (final Picture picture : list) {
			// The task reads the service fields when it runs, so a setter call while tasks are
			// still pending changes which service those tasks use.
			completionService.submit(new Callable<PictureImageSource>() {
				@Override
				public PictureImageSource call() {
					PictureImageSource pictureImageSource = new PictureImageSource(picture, imageResourceService, imageLoadService);
					return pictureImageSource;
				}
			});
		}
		for(int i=0;i<list.size();i++) {
			try {
				// take blocks until some task finishes, and looping exactly list.size() times
				// collects each submitted task once.
				Future<PictureImageSource> future = completionService.take();
				result.add(future.get());
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IllegalStateException("Interrupted while creating picture image sources", e);
			} catch (ExecutionException e) {
				// The task's own exception is passed on as the cause, instead of the
				// ExecutionException wrapper.
				throw new IllegalStateException("Could not create picture image source", e.getCause());
			}
		}
		return result;
	}

	public ImageResourceService getImageResourceService() {
		return imageResourceService;
	}

	public void setImageResourceService(ImageResourceService imageResourceService) {
		this.imageResourceService = imageResourceService;
	}

}
