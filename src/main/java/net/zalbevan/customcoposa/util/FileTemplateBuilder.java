package net.zalbevan.customcoposa.util;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.adempiere.exceptions.AdempiereException;

/**
 * 	File Template Builder
 *
 * 	Simple builder/helper for <a href="https://freemarker.apache.org/">FreeMarker Java Templates</a>
 */
public class FileTemplateBuilder {
	/** Template engine */
	private Configuration engine;
	/** Default template */
	private Template template;
	/** Context variables */
	private Map<String, Object> context;

	/**
	 * Private constructor
	 *
	 * @param context class whose class loader loads the templates
	 */
	private FileTemplateBuilder(Class<?> context){
		// Templates fail loudly: errors are rethrown rather than printed into the output, and
		// build and export wrap them in AdempiereException.
		engine = new Configuration(Configuration.VERSION_2_3_29);
		engine.setDefaultEncoding(StandardCharsets.UTF_8.displayName());
		engine.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		engine.setLogTemplateExceptions(false);
		engine.setWrapUncheckedExceptions(true);
		engine.setFallbackOnNullLoopVariable(false);
		ClassLoader classLoader = context.getClassLoader();
		// Template paths resolve from the classpath root of the given class's loader, so file
		// takes a full classpath path.
		engine.setClassLoaderForTemplateLoading(classLoader, "/");
		this.context = new HashMap<>();
	}

	/**
	 * Create a new builder
	 *
	 * @return a new builder
	 */
	public static FileTemplateBuilder builder(){
		return new FileTemplateBuilder(FileTemplateBuilder.class);
	}

	/**
	 * Create a new builder from context
	 *
	 * @param context class whose class loader loads the templates
	 * @return a new builder
	 */
	public static FileTemplateBuilder builder(Class<?> context) {
		return new FileTemplateBuilder(context);
	}

	/**
	 * Injects a variable into the context of this template
	 *
	 * @param alias template variable alias
	 * @param object value
	 * @return chaining
	 */
	public FileTemplateBuilder inject(String alias, Object object){
		// Reusing an alias replaces the earlier value.
		context.put(alias, object);
		return this;
	}

	/**
	 * Load a template from file
	 *
	 * @param classPath template file class path
	 * @return chaining
	 */
	public FileTemplateBuilder file(String classPath){
		try {
			// Each call replaces the previous template. A missing or unreadable file surfaces as
			// AdempiereException.
			template = engine.getTemplate(classPath);
			return this;
		} catch (IOException e) {
			throw new AdempiereException(e);
		}
	}

	/**
	 * Builds the template from file and context, if the template is not present, it returns an empty String
	 *
	 * @return the processed file as a String
	 */
	public String build(){
		// Without a prior successful file call, the result is an empty string.
		if (this.template == null)
			return "";

		StringWriter writer = new StringWriter();
		try {
			template.process(this.context, writer);
		} catch (TemplateException | IOException e){
			throw new AdempiereException(e);
		}
		return writer.toString();
	}

	/**
	 * Writes the processed template to a specific path, if the template is not present, nothing is written
	 *
	 * @param path file path (with file name)
	 * @return the processed file as a String
	 */
	public String export(String path){
		if (this.template != null){
			// FileWriter uses the platform default charset, not the engine's UTF-8 setting.
			try (FileWriter writer = new FileWriter(path)) {
				template.process(this.context, writer);
			} catch (TemplateException | IOException e) {
				throw new AdempiereException(e);
			}
		}
		// The returned string comes from a second render of the same template and context. With no
		// template, nothing is written and an empty string is returned.
		return this.build();
	}
}
