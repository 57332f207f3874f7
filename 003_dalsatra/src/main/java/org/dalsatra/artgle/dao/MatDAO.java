/*
 * Data access for mats, with only the operations GenericDAO<Mat> declares.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Mat;

public interface MatDAO extends GenericDAO<Mat>
{
}
