/*
 * Holds the three VersionStoreConfig values, each read once in the constructor from the
 * ConfigMappingContext's configuration and then returned by plain getters. Every property follows
 * the same steps on the context's shared StringBuilder: save its length, append a dot when it
 * already holds a prefix, append the key, look the value up through the registered converter, then
 * truncate back.
 */
package org.galrarel.quarkus.config;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;

import org.eclipse.microprofile.config.spi.Converter;

public class VersionStoreConfig_452466479Impl
    implements ConfigMappingObject, VersionStoreConfig {
  private boolean isMetricsEnabled;
  private VersionStoreType getVersionStoreType;
  private boolean isTracingEnabled;

  /**
   * Leaves both flags false and the store type null.
   */
  public VersionStoreConfig_452466479Impl() {
    super();
  }

  public VersionStoreConfig_452466479Impl(final ConfigMappingContext mc) {
    StringBuilder sb = mc.getStringBuilder();
    int org$galrarel$quarkus$config$VersionStoreConfig$isMetricsEnabled$I$initial$save = sb.length();
    // With an empty builder no dot is added, so the lookup key is just "metrics.enable"; with
    // "a.b" it becomes "a.b.metrics.enable".
    if (sb.length() != 0) {
      sb.append('.');
    }
    sb.append("metrics.enable");
    try {
      isMetricsEnabled = (Boolean) mc.getConfig().getValue(
        sb.toString(),
        (Converter) mc.getValueConverter(VersionStoreConfig.class, "isMetricsEnabled")
      );
    } catch (RuntimeException e) {
      // The problem is recorded on the context and construction continues, so later properties are
      // still read and the flag stays false.
      mc.reportProblem(e);
    }
    // Restores the prefix so the next key is appended to it rather than to "metrics.enable".
    sb.setLength(org$galrarel$quarkus$config$VersionStoreConfig$isMetricsEnabled$I$initial$save);
    int org$galrarel$quarkus$config$VersionStoreConfig$getVersionStoreType$I$initial$save = sb.length();
    if (sb.length() != 0) {
      sb.append('.');
    }
    sb.append("type");
    try {
      getVersionStoreType = (VersionStoreType) mc.getConfig().getValue(
        sb.toString(),
        (Converter) mc.getValueConverter(VersionStoreConfig.class, "getVersionStoreType")
      );
    } catch (RuntimeException e) {
      // On failure the store type stays null.
      mc.reportProblem(e);
    }
    sb.setLength(org$galrarel$quarkus$config$VersionStoreConfig$getVersionStoreType$I$initial$save);
    int org$galrarel$quarkus$config$VersionStoreConfig$isTracingEnabled$I$initial$save = sb.length();
    if (sb.length() != 0) {
      sb.append('.');
    }
    sb.append("trace.enable");
    try {
      isTracingEnabled = (Boolean) mc.getConfig().getValue(
        sb.toString(),
        (Converter) mc.getValueConverter(VersionStoreConfig.class, "isTracingEnabled")
      );
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    // Leaves the shared builder exactly as it was received, for the caller's own later keys.
    sb.setLength(org$galrarel$quarkus$config$VersionStoreConfig$isTracingEnabled$I$initial$save);
  }

  @Override
  public boolean isMetricsEnabled() {
    return isMetricsEnabled;
  }

  @Override
  public VersionStoreType getVersionStoreType() {
    return getVersionStoreType;
  }

  @Override
  public boolean isTracingEnabled() {
    return isTracingEnabled;
  }

  @Override
  public void fillInOptionals(final ConfigMappingContext mc) {
    mc.getStringBuilder();
  }
}
