/*
 * Starts static resource serving with the runtime and build-time HTTP configuration and a fixed
 * set of resource paths, and stores the result of start under proxykey298. The set holds
 * root-relative paths for the main web app files, the OpenAPI UI under /openapi-ui/ and the health
 * UI under /health-ui/. It also includes directory entries that end in a slash.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;
import java.util.Set;

public class StaticResourcesProcessor$runtimeInit734215666 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] deps) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        // RuntimeValue wraps the runtime HTTP configuration because that is the form the recorder
        // constructor takes. The build-time config is passed in as is.
        RuntimeValue<HttpConfiguration> runtimeValue = new RuntimeValue<>(httpConfiguration);
        StaticResourcesRecorder staticResourcesRecorder = new StaticResourcesRecorder(runtimeValue, buildTimeConfig);

        // A HashSet keeps one copy of each path and has no order. The order of the add calls below
        // does not matter, and a path added twice would be stored once.
        Set<String> resources = new HashSet<String>();
        resources.add("/static/js/main.34e97d9c.js");
        resources.add("/openapi-ui/swagger-ui-bundle.js");
        resources.add("/openapi-ui/theme-monokai.css");
        resources.add("/openapi-ui/swagger-ui-bundle.js.map");
        resources.add("/logo.svg");
        resources.add("/openapi-ui/logo.png");
        resources.add("/openapi-ui/style.css");
        resources.add("/openapi-ui/theme-muted.css");
        resources.add("/iceberg.png");
        resources.add("/logo512.png");
        resources.add("/openapi-ui/theme-material.css");
        resources.add("/manifest.json");
        resources.add("/spinner.gif");
        resources.add("/openapi-ui/swagger-ui-standalone-preset.js");
        resources.add("/template/index.html");
        resources.add("/health-ui/favicon.ico");
        resources.add("/openapi-ui/swagger-ui.css");
        resources.add("/asset-manifest.json");
        resources.add("/openapi-ui/index.html");
        // Directory paths such as /health-ui/ are listed next to their index.html, so the slash
        // form and the file form are separate entries in the set.
        resources.add("/health-ui/");
        resources.add("/health-ui/index.html");
        resources.add("/favicon.ico");
        resources.add("/logo192.png");
        resources.add("/static/css/main.3d9a3219.css");
        resources.add("/health-ui/settings.png");
        resources.add("/static/js/main.34e97d9c.js.LICENSE.txt");
        resources.add("/health-ui/logo.png");
        resources.add("/openapi-ui/theme-feeling-blue.css");
        resources.add("/openapi-ui/swagger-ui.css.map");
        resources.add("/delta.png");
        resources.add("/health-ui/healthui.js");
        resources.add("/health-ui/bootstrap.min.css");
        resources.add("/openapi-ui/");
        // The bare root / is listed separately from /index.html, and both entries are passed to
        // start.
        resources.add("/");

        resources.add("/openapi-ui/theme-newspaper.css");
        resources.add("/health-ui/jquery.min.js");
        resources.add("/openapi-ui/theme-outline.css");
        resources.add("/openapi-ui/oauth2-redirect.html");
        resources.add("/openapi-ui/favicon.ico");
        resources.add("/health-ui/style.css");
        resources.add("/openapi-ui/swagger-ui-standalone-preset.js.map");
        resources.add("/health-ui/refresh.png");
        resources.add("/index.html");
        resources.add("/robots.txt");

        resources.add("/health-ui/bootstrap.min.js");
        resources.add("/template/");
        resources.add("/openapi-ui/theme-flattop.css");
        resources.add("/branchIcon.svg");
        // Every entry is written with a leading slash and no host, for example /robots.txt. A new
        // static file added to this set should follow the same form.
        context.putValue("proxykey298", staticResourcesRecorder.start(resources));

    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
