package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Frame;

/**
 * In findBy, a zero size or price bound is not applied. An empty names array matches every frame.
 */
public interface FrameService extends GenericService<Frame>
{
	/**
	 * @param number
	 * @return 按编号查询
	 */
	public Frame findByNumber(String number);

	public List<Frame> findByNumberLike(String number);
	/**
	 * @param names
	 * @return 按名字查询
	 */
	public List<Frame> findBy(String[] names,int minWidth, int maxWidth,int minHeight,int maxHeight,float minPrice,float maxPrice);
	/**
	 * @param id
	 * @return 根据供货商查询相框
	 */
	public List<Frame> findByProviderId(Long id);
	/**
	 * @param id
	 * @return 根据供货商和框材质查询相框
	 */
	public List<Frame> findByMaterialAndProvider(Long material,Long id);
}
