/*
 * Data-access contract for Frame entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Frame;

public interface FrameDAO extends GenericDAO<Frame>
{
}
