/*
 * Loads SAML identity provider settings once per JVM from a JSON file named by a system property,
 * and builds SSO and logout urls from them. getInstance creates the singleton lazily and parses
 * the file. When the property is absent, the instance reports disabled and holds no provider list.
 * Each provider entry holds an id, ssoUrl, sloUrl and domains. Urls come either from the first
 * provider or from the first whose domains contain a given domain, with each relay state
 * placeholder replaced by the current request url.
 */
package com.veldetia.ccp.ria.auth.filters;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import javax.servlet.http.HttpServletRequest;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SamlIdentityProviderConfiguration {
  
  /**
   * Filled by parseConfiguration; a field missing from the JSON stays null, except domains, which
   * becomes an empty list.
   */
  public class IdpConfiguration {    
    public String id;
    public String ssoUrl;
    public String sloUrl;
    public List<String> domains;
  }
  
  /**
   * This is a regex: the braces are escaped so that replaceAll matches the literal '{relaystate}'
   * placeholder.
   */
  public static final String TOKEN_RELAY_STATE = "\\{relaystate\\}";
  
  private static SamlIdentityProviderConfiguration instance = null;  
  /**
   * Null when the system property is unset, so the url getters and getIdpCount depend on isEnabled
   * being true.
   */
  private List<IdpConfiguration> idpConfigurations;    
  private Logger log = LoggerFactory.getLogger(SamlIdentityProviderConfiguration.class);
  private boolean enabled = false;
  
  /**
   * The instance is assigned before initialize runs, so if initialize throws, later calls return
   * that same object with enabled false.
   */
  public static synchronized SamlIdentityProviderConfiguration getInstance() {
    if (instance == null) {
      instance = new SamlIdentityProviderConfiguration();
      instance.initialize();
    }
    
    return instance;
  }
  
  private SamlIdentityProviderConfiguration() {
    
  }
  
  private void initialize() {
    String configuration = System.getProperty("com.veldetia.ccp.saml.idp.configuration");
    if (configuration != null) {
      File configurationFile = new File(configuration);
      // A named but missing file throws instead of leaving SAML disabled.
      if (!configurationFile.exists()) {
        throw new RuntimeException("SAML IdP configuration file not found: " + configurationFile.getAbsolutePath());
      }
      
     idpConfigurations = parseConfiguration(configurationFile);
     // Set to true whenever the file parses, even when it lists zero providers.
     enabled = true;
    } else {
      enabled = false;      
      log.info("SAML IdP configuration not defined.");
    }
  }
  
  public List<IdpConfiguration> parseConfiguration(File configuration) {
    List<IdpConfiguration> list = new ArrayList<IdpConfiguration>();
    ObjectMapper mapper = new ObjectMapper();
        
    try {      
      JsonNode rootNode = mapper.readValue(configuration, JsonNode.class);
      // The elements of the node found are read by index as an array.
      JsonNode providerNode = rootNode.findValue("samlIdentityProviders"); // the node may be at any level of the document
      if (providerNode != null) {
        for (int i = 0; i < providerNode.size(); i++) {
          JsonNode n = providerNode.get(i);    
          IdpConfiguration config = new IdpConfiguration();
          config.id = getStringValue(n, "id");
          config.ssoUrl = getStringValue(n, "ssoUrl");
          config.sloUrl = getStringValue(n, "sloUrl");
          config.domains = getStringList(n, "domains");
          list.add(config);                    
        }
      }            
    } catch (Exception e) {      
      // Any read or parse error becomes an unchecked exception carrying the file path and the
      // cause's message.
      throw new RuntimeException("Could not parse SAML IdP configuration file: " + configuration.getAbsolutePath() + ": " + e.getMessage());
    }
    
    return list;
  }
  
  private String getStringValue(JsonNode node, String field) {
    JsonNode n = node.get(field);
    // Both a missing field and a non-text node give null.
    return n != null ? n.getTextValue() : null;        
  }
  
  private List<String> getStringList(JsonNode node, String field) {
    JsonNode n = node.get(field);
    List<String> list = new ArrayList<String>();
    if ( n!= null && n.size() > 0) {
      for (int i = 0; i < n.size(); i++) {
        list.add(n.get(i).getTextValue());
      }
    }
    
    return list;
  }
  
  public int getIdpCount() {
    return idpConfigurations.size();
  }
  
  public String getSsoUrl(HttpServletRequest request) {
    // Uses the first provider in file order.
    return replaceTokens(idpConfigurations.get(0).ssoUrl, request);
  }
  
  public String getSloUrl(HttpServletRequest request) {
    return replaceTokens(idpConfigurations.get(0).sloUrl, request);
  }
  
  public String getSsoUrl(HttpServletRequest request, String domain) throws Exception {
    return replaceTokens(getIdPConfigurationWithDomain(domain).ssoUrl, request);
  }
  
  public String getSloUrl(HttpServletRequest request, String domain) throws Exception { 
    return replaceTokens(getIdPConfigurationWithDomain(domain).sloUrl, request);    
  }
  
  public boolean isEnabled() {    
    return enabled;
  }
  
  private String replaceTokens(String url, HttpServletRequest request) {
    return url.replaceAll(TOKEN_RELAY_STATE, Matcher.quoteReplacement(request.getRequestURL().toString()));
  }
  
  private IdpConfiguration getIdPConfigurationWithDomain(String domain) throws Exception {
    for (IdpConfiguration config : idpConfigurations) {
      // The first match in file order wins, and domain comparison is exact and case sensitive.
      if (config.domains.contains(domain)) {
        log.debug("Found SAML IdP configuration \"" + config.id + "\" with domain \"" + domain + "\"");
        return config;
      }
    }
    
    // A domain that no provider lists raises a checked exception for the caller.
    throw new Exception("Could not find SAML IdP configuration with domain: " + domain);
  }
  
}
