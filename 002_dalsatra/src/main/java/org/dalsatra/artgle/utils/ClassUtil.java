package org.dalsatra.artgle.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {

    private ClassUtil() {
    }

    /**
     * The first type argument that a subclass gives its generic superclass,
     * e.g. Picture for PictureHibernateDAO extends GenericHibernateDAO&lt;Picture&gt;.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getGenericType(Class<?> clazz) {
        // The class must have a generic superclass somewhere above it.
        Type type = clazz.getGenericSuperclass();
        // Walks up past plain subclasses until one extends a generic type.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
