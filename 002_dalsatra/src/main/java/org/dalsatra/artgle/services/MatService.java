package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Mat;

/**
 * findBy returns an empty list for an empty names array. findByNumber returns null when no mat
 * matches.
 */
public interface MatService extends GenericService<Mat>
{
	/**
	 * @param number
	 * @return 按编号查询
	 */
	public Mat findByNumber(String number);
	
	/**
	 * @param names
	 * @return 按名字查询
	 */
	public List<Mat> findBy(String[] names);
	
	public List<Mat> findByNumberLike(String number);
	/**
	 * @param id
	 * @return 根据纹理查看查墙纸
	 */
	public List<Mat> findByTextureId(Long id);
	/**
	 * @param id
	 * @return 根据供货商查询墙纸
	 */
	public List<Mat> findByProviderId(Long id);
	
	/**
	 * @param textureId
	 * @param providerId
	 * @return 根据纹理和供货商查墙纸
	 */
	public List<Mat> findByTextureAndProvider(Long textureId, Long providerId);
}
