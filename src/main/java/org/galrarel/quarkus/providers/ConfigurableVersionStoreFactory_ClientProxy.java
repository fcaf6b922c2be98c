/*
 * Client proxy for the application-scoped factory bean. The constructor looks up the bean by
 * identifier and the active context for that bean's scope. Each overridden method then forwards to
 * the contextual instance fetched from that context on every call.
 */
package org.galrarel.quarkus.providers;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.versioned.VersionStore;

public class ConfigurableVersionStoreFactory_ClientProxy extends ConfigurableVersionStoreFactory
    implements ClientProxy {

  private final InjectableBean bean;
  private final InjectableContext context;

  public ConfigurableVersionStoreFactory_ClientProxy(String beanIdentifier) {
    ArcContainer container = Arc.container();
    this.bean = container.bean(beanIdentifier);
    // The context is fetched once, here, so delegate always consults the context that was active
    // when the proxy was built.
    this.context = container.getActiveContext(this.bean.getScope());
  }

  private ConfigurableVersionStoreFactory delegate() {
    return (ConfigurableVersionStoreFactory) ClientProxies.getApplicationScopedDelegate(this.context, this.bean);
  }

  public Object arc_contextualInstance() {
    return this.delegate();
  }

  public InjectableBean arc_bean() {
    return this.bean;
  }

  public VersionStore<Content, CommitMeta, Content.Type> getVersionStore() {
    // bean is null only while the superclass constructor runs, before this field is assigned, or
    // if the container found no bean for the identifier; in that case the superclass's own method
    // runs instead of a delegate.
    return this.bean != null ? this.delegate().getVersionStore() : super.getVersionStore();
  }

  public String toString() {
    return this.bean != null ? this.delegate().toString() : super.toString();
  }
}
