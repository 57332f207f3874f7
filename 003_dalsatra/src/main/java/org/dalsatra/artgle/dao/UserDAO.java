/*
 * Data-access contract for User entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.User;

public interface UserDAO extends GenericDAO<User>
{
}
