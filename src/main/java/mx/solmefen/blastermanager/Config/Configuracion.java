/*
 * Holds the application settings (version, serial, audio directory, two database settings and
 * process counts) and can load them from a YAML file. The path constructor has SnakeYAML build a
 * temporary instance through the no-argument constructor and the setters. It then copies that
 * instance's fields into the object being constructed.
 */
package mx.solmefen.blastermanager.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

public class Configuracion {
    
    private String version;
    private String serial;
    private String directorioAudios;
    private DataBase baseBlaster;
    private DataBase baseAsterisk;
    private NumeroDeProcesos numeroDeProcesos;

    /**
     * Supplies the defaults. SnakeYAML also creates instances through this constructor, so any key
     * missing from the YAML file keeps the value set here.
     */
    public Configuracion() {
        this("1.0", "TEST", "./", new DataBase(), new DataBase(), new NumeroDeProcesos());
    }

    public Configuracion(String version, String serial, String directorioAudios, DataBase baseBlaster, DataBase baseAsterisk, NumeroDeProcesos numeroDeProcesos) {
        this.version = version;
        this.serial = serial;
        this.baseBlaster = baseBlaster;
        this.baseAsterisk = baseAsterisk;
        this.directorioAudios = directorioAudios;
        this.numeroDeProcesos = numeroDeProcesos;
    }
    
    /**
     * Copies references only. The copy and the source share the same DataBase and NumeroDeProcesos
     * objects, so a change made through one is visible through the other.
     */
    public Configuracion(Configuracion configuracion) {
        this.version=configuracion.version;
        this.serial=configuracion.serial;
        this.directorioAudios=configuracion.directorioAudios;
        this.baseAsterisk=configuracion.baseAsterisk;
        this.baseBlaster=configuracion.baseBlaster;
        this.numeroDeProcesos = configuracion.numeroDeProcesos;
    }
    
    /**
     * If the file is missing or unreadable, nothing is loaded. If reading or parsing fails, the
     * stack trace is printed. In both cases every field stays null rather than taking the
     * defaults, because this constructor does not chain to this(...).
     */
    public Configuracion(String path) throws FileNotFoundException {
        // Passing Configuracion.class makes the root YAML mapping load as a Configuracion, with
        // its keys matched to the setters below.
        Yaml yaml = new Yaml(new Constructor(Configuracion.class));
        File file = new File(path);        
        try {
            if (file.exists() && file.canRead()) {
                try (InputStream inputStream = new FileInputStream(file)) {
                    // An empty file makes load return null, so the next line throws
                    // NullPointerException, which the outer catch prints.
                    Configuracion config = yaml.load(inputStream);
                    this.version=config.version;
                    this.baseAsterisk=config.baseAsterisk;
                    this.serial=config.serial;
                    this.baseBlaster=config.baseBlaster;
                    this.directorioAudios=config.directorioAudios;
                    this.numeroDeProcesos = config.numeroDeProcesos;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getDirectorioAudios() {
        return directorioAudios;
    }

    public void setDirectorioAudios(String directorioAudios) {
        this.directorioAudios = directorioAudios;
    }

    public DataBase getBaseBlaster() {
        return baseBlaster;
    }

    public void setBaseBlaster(DataBase baseBlaster) {
        this.baseBlaster = baseBlaster;
    }

    public DataBase getBaseAsterisk() {
        return baseAsterisk;
    }

    public void setBaseAsterisk(DataBase baseAsterisk) {
        this.baseAsterisk = baseAsterisk;
    }

    public NumeroDeProcesos getNumeroDeProcesos() {
        return numeroDeProcesos;
    }

    public void setNumeroDeProcesos(NumeroDeProcesos numeroDeProcesos) {
        this.numeroDeProcesos = numeroDeProcesos;
    }

}
