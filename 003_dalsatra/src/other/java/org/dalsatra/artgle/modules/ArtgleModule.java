/*
 * Registers the application's data-access and business services with the Tapestry IoC container,
 * mapping each interface to its Hibernate-backed DAO or its service implementation. The @SubModule
 * annotation loads HibernateModule and ImageModule into the same registry. That lets the DAOs
 * bound here use what those modules provide, and lets image services ask for services bound here.
 * Tapestry calls bind once while the registry is being built. Services are then created lazily on
 * first use, with their dependencies injected by type, so the order of the bind calls does not set
 * the order in which services are built.
 */
package org.dalsatra.artgle.modules;

import org.apache.tapestry5.ioc.ServiceBinder;
import org.apache.tapestry5.ioc.annotations.SubModule;
import org.dalsatra.artgle.dao.ArtistDAO;
import org.dalsatra.artgle.dao.CategoryDAO;
import org.dalsatra.artgle.dao.CraftDAO;
import org.dalsatra.artgle.dao.FavoriteDAO;
import org.dalsatra.artgle.dao.FrameDAO;
import org.dalsatra.artgle.dao.ItemDAO;
import org.dalsatra.artgle.dao.LineItemDAO;
import org.dalsatra.artgle.dao.MatDAO;
import org.dalsatra.artgle.dao.MaterialDAO;
import org.dalsatra.artgle.dao.OrderDAO;
import org.dalsatra.artgle.dao.PictureDAO;
import org.dalsatra.artgle.dao.ProductDAO;
import org.dalsatra.artgle.dao.ProviderDAO;
import org.dalsatra.artgle.dao.PurchaseDAO;
import org.dalsatra.artgle.dao.PurchaseItemDAO;
import org.dalsatra.artgle.dao.SaleDAO;
import org.dalsatra.artgle.dao.SaleItemDAO;
import org.dalsatra.artgle.dao.SceneDAO;
import org.dalsatra.artgle.dao.SceneTypeDAO;
import org.dalsatra.artgle.dao.SizeDAO;
import org.dalsatra.artgle.dao.StyleDAO;
import org.dalsatra.artgle.dao.TextureDAO;
import org.dalsatra.artgle.dao.UserDAO;
import org.dalsatra.artgle.dao.impl.ArtistHibernateDAO;
import org.dalsatra.artgle.dao.impl.CategoryHibernateDAO;
import org.dalsatra.artgle.dao.impl.CraftHibernateDAO;
import org.dalsatra.artgle.dao.impl.FavoriteHibernateDAO;
import org.dalsatra.artgle.dao.impl.FrameHibernateDAO;
import org.dalsatra.artgle.dao.impl.ItemHibernateDAO;
import org.dalsatra.artgle.dao.impl.LineItemHibernateDAO;
import org.dalsatra.artgle.dao.impl.MatHibernateDAO;
import org.dalsatra.artgle.dao.impl.MaterialHibernateDAO;
import org.dalsatra.artgle.dao.impl.OrderHibernateDAO;
import org.dalsatra.artgle.dao.impl.PictureHibernateDAO;
import org.dalsatra.artgle.dao.impl.ProductHibernateDAO;
import org.dalsatra.artgle.dao.impl.ProviderHibernateDAO;
import org.dalsatra.artgle.dao.impl.PurchaseHibernateDAO;
import org.dalsatra.artgle.dao.impl.PurchaseItemHibernateDAO;
import org.dalsatra.artgle.dao.impl.SaleHibernateDAO;
import org.dalsatra.artgle.dao.impl.SaleItemHibernateDAO;
import org.dalsatra.artgle.dao.impl.SceneHibernateDAO;
import org.dalsatra.artgle.dao.impl.SceneTypeHibernateDAO;
import org.dalsatra.artgle.dao.impl.SizeHibernateDAO;
import org.dalsatra.artgle.dao.impl.StyleHibernateDAO;
import org.dalsatra.artgle.dao.impl.TextureHibernateDAO;
import org.dalsatra.artgle.dao.impl.UserHibernateDAO;
import org.dalsatra.artgle.hibernate.HibernateModule;
import org.dalsatra.artgle.services.ArtistService;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.CraftService;
import org.dalsatra.artgle.services.FavoriteService;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.ItemService;
import org.dalsatra.artgle.services.LineItemService;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.MaterialService;
import org.dalsatra.artgle.services.OrderService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ProductService;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.PurchaseItemService;
import org.dalsatra.artgle.services.PurchaseService;
import org.dalsatra.artgle.services.SaleItemService;
import org.dalsatra.artgle.services.SaleService;
import org.dalsatra.artgle.services.SceneService;
import org.dalsatra.artgle.services.SceneTypeService;
import org.dalsatra.artgle.services.SizeService;
import org.dalsatra.artgle.services.StyleService;
import org.dalsatra.artgle.services.TextureService;
import org.dalsatra.artgle.services.UserService;
import org.dalsatra.artgle.services.impl.ArtistServiceImpl;
import org.dalsatra.artgle.services.impl.CategoryServiceImpl;
import org.dalsatra.artgle.services.impl.CraftServiceImpl;
import org.dalsatra.artgle.services.impl.FavoriteServiceImpl;
import org.dalsatra.artgle.services.impl.FrameServiceImpl;
import org.dalsatra.artgle.services.impl.ItemServiceImpl;
import org.dalsatra.artgle.services.impl.LineItemServiceImpl;
import org.dalsatra.artgle.services.impl.MatServiceImpl;
import org.dalsatra.artgle.services.impl.MaterialServiceImpl;
import org.dalsatra.artgle.services.impl.OrderServiceImpl;
import org.dalsatra.artgle.services.impl.PictureServiceImpl;
import org.dalsatra.artgle.services.impl.ProductServiceImpl;
import org.dalsatra.artgle.services.impl.ProviderServiceImpl;
import org.dalsatra.artgle.services.impl.PurchaseItemServiceImpl;
import org.dalsatra.artgle.services.impl.PurchaseServiceImpl;
import org.dalsatra.artgle.services.impl.SaleItemServiceImpl;
import org.dalsatra.artgle.services.impl.SaleServiceImpl;
import org.dalsatra.artgle.services.impl.SceneServiceImpl;
import org.dalsatra.artgle.services.impl.SceneTypeServiceImpl;
import org.dalsatra.artgle.services.impl.SizeServiceImpl;
import org.dalsatra.artgle.services.impl.StyleServiceImpl;
import org.dalsatra.artgle.services.impl.TextureServiceImpl;
import org.dalsatra.artgle.services.impl.UserServiceImpl;

/**
 * Application module.
 */
@SubModule({HibernateModule.class, ImageModule.class})
public class ArtgleModule
{
    // Contributions to the IoC Container
    
    /**
     * Service configuration.
     * 
     * @param binder
     */
    public static void bind(final ServiceBinder binder)
    {
        // Bind DAO
        binder.bind(ArtistDAO.class, ArtistHibernateDAO.class);
        // Each bind call registers a singleton service whose id defaults to the interface's simple
        // name, so an interface may be bound only once across all loaded modules. Binding
        // CategoryDAO a second time, here or in a sub-module, would make registry startup fail
        // with a duplicate service id.
        binder.bind(CategoryDAO.class, CategoryHibernateDAO.class);
        binder.bind(CraftDAO.class, CraftHibernateDAO.class);
        binder.bind(FavoriteDAO.class, FavoriteHibernateDAO.class);
        binder.bind(FrameDAO.class, FrameHibernateDAO.class);
        binder.bind(ItemDAO.class, ItemHibernateDAO.class);
        binder.bind(LineItemDAO.class, LineItemHibernateDAO.class);
        binder.bind(MatDAO.class, MatHibernateDAO.class);
        binder.bind(MaterialDAO.class, MaterialHibernateDAO.class);
        binder.bind(OrderDAO.class, OrderHibernateDAO.class);
        binder.bind(PictureDAO.class, PictureHibernateDAO.class);
        binder.bind(ProviderDAO.class, ProviderHibernateDAO.class);
        binder.bind(SceneDAO.class, SceneHibernateDAO.class);
        binder.bind(SceneTypeDAO.class, SceneTypeHibernateDAO.class);
        binder.bind(SizeDAO.class, SizeHibernateDAO.class);
        binder.bind(StyleDAO.class, StyleHibernateDAO.class);
        binder.bind(TextureDAO.class, TextureHibernateDAO.class);
        binder.bind(UserDAO.class, UserHibernateDAO.class);
        
        // The DAOs for products, purchases and sales follow the same pattern as those above.
        // Placing them in a separate group changes nothing, because the container looks services
        // up by interface and not by the position of the binding.
        binder.bind(ProductDAO.class, ProductHibernateDAO.class);
        binder.bind(PurchaseItemDAO.class, PurchaseItemHibernateDAO.class);
        binder.bind(PurchaseDAO.class, PurchaseHibernateDAO.class);
        binder.bind(SaleDAO.class, SaleHibernateDAO.class);
        binder.bind(SaleItemDAO.class, SaleItemHibernateDAO.class);

        // Bind Service
        binder.bind(ArtistService.class, ArtistServiceImpl.class);
        // Service implementations are autobuilt by the container, which picks a constructor and
        // fills its parameters from the registry by type. A service that needs a DAO therefore
        // receives the implementation bound above, and an interface with no binding would make
        // that service fail when it is first realized.
        binder.bind(CategoryService.class, CategoryServiceImpl.class);
        // UserService sits out of alphabetical order, which is harmless for the same reason:
        // bindings are resolved by interface type, not by the order of these calls.
        binder.bind(UserService.class, UserServiceImpl.class);
        binder.bind(CraftService.class, CraftServiceImpl.class);
        binder.bind(FavoriteService.class, FavoriteServiceImpl.class);
        binder.bind(FrameService.class, FrameServiceImpl.class);
        binder.bind(ItemService.class, ItemServiceImpl.class);
        binder.bind(LineItemService.class, LineItemServiceImpl.class);
        binder.bind(MatService.class, MatServiceImpl.class);
        binder.bind(MaterialService.class, MaterialServiceImpl.class);
        binder.bind(OrderService.class, OrderServiceImpl.class);
        binder.bind(PictureService.class, PictureServiceImpl.class);
        binder.bind(ProviderService.class, ProviderServiceImpl.class);
        binder.bind(SceneService.class, SceneServiceImpl.class);
        binder.bind(SceneTypeService.class, SceneTypeServiceImpl.class);
        binder.bind(SizeService.class, SizeServiceImpl.class);
        binder.bind(StyleService.class, StyleServiceImpl.class);
        binder.bind(TextureService.class, TextureServiceImpl.class);
        
        // Each service in this group has its matching DAO bound in the block that starts with
        // ProductDAO. Adding another entity of this kind needs both a DAO binding and a service
        // binding, or the service cannot be built.
        binder.bind(ProductService.class, ProductServiceImpl.class);
        binder.bind(PurchaseItemService.class, PurchaseItemServiceImpl.class);
        binder.bind(PurchaseService.class, PurchaseServiceImpl.class);
        binder.bind(SaleService.class, SaleServiceImpl.class);
        binder.bind(SaleItemService.class, SaleItemServiceImpl.class);
    }
}
