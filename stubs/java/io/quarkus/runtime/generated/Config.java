/*
 * STAND-IN, type-check only. Quarkus generates the real io.quarkus.runtime.generated.Config in its
 * own build, with the runtime and build-time configuration roots the recorded steps read. This copy
 * holds just the static fields that the checked-in step files under
 * src/main/java/io/quarkus/deployment/steps read, with their Quarkus types, so that those files
 * compile. It is never compiled to a class file (the build excludes it and passes -implicit:none)
 * and so never lands in the packaged application.
 */
package io.quarkus.runtime.generated;

public final class Config {
  public static io.quarkus.runtime.configuration.ConfigurationRuntimeConfig ConfigurationRuntimeConfig;
  public static io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig DataSourcesBuildTimeConfig;
  public static io.quarkus.datasource.runtime.DataSourcesRuntimeConfig DataSourcesRuntimeConfig;
  public static io.quarkus.amazon.dynamodb.runtime.DynamodbConfig DynamodbConfig;
  public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
  public static io.quarkus.micrometer.runtime.config.runtime.HttpClientConfig HttpClientConfig;
  public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2;
  public static io.quarkus.micrometer.runtime.config.runtime.HttpServerConfig HttpServerConfig;
  public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2;
  public static io.quarkus.micrometer.runtime.config.MicrometerConfig MicrometerConfig;
  public static io.quarkus.oidc.runtime.OidcConfig OidcConfig;
  public static io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig OpenApiRuntimeConfig;
  public static io.quarkus.logging.sentry.SentryConfig SentryConfig_2;
  public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
  public static io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig_2;
  public static io.quarkus.micrometer.runtime.config.runtime.VertxConfig VertxConfig;
  public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;

  private Config() {}
}
