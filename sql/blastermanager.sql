-- Base de datos del modulo web. Telefonos, nombres y textos se guardan cifrados con DES
-- (hexadecimal de org.RenriTra.Cifrados.DES.Des).
-- Las tablas de historico tbl_Mensaje_Campania_<id de campana> tienen las columnas de tbl_Mensaje.
CREATE DATABASE IF NOT EXISTS blastermanager CHARACTER SET utf8mb4;
USE blastermanager;

CREATE TABLE IF NOT EXISTS tbl_Usuario (
    id INT AUTO_INCREMENT PRIMARY KEY,
    usuario VARCHAR(255) NOT NULL,
    password VARCHAR(255) NOT NULL,
    tipo INT NOT NULL DEFAULT 0,
    pago INT NOT NULL DEFAULT 0,
    contador INT NOT NULL DEFAULT 0,
    costo DOUBLE NOT NULL DEFAULT 0,
    email VARCHAR(255),
    nombre VARCHAR(255),
    celular VARCHAR(32),
    detalle VARCHAR(255),
    expiracion DATE,
    activado BOOLEAN NOT NULL DEFAULT TRUE,
    lada VARCHAR(8),
    nuevomenu INT NOT NULL DEFAULT 0,
    token VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS tbl_Carrier (
    idCarrier INT AUTO_INCREMENT PRIMARY KEY,
    tipo VARCHAR(64),
    troncal VARCHAR(255),
    nombre VARCHAR(255),
    telefono VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS tbl_Blacklist (
    id INT AUTO_INCREMENT PRIMARY KEY,
    nombre VARCHAR(255),
    id_usuario INT NOT NULL,
    visible BOOLEAN NOT NULL DEFAULT TRUE,
    general BOOLEAN NOT NULL DEFAULT FALSE
);

CREATE TABLE IF NOT EXISTS tbl_Campana (
    id INT AUTO_INCREMENT PRIMARY KEY,
    intentos INT NOT NULL DEFAULT 1,
    visible BOOLEAN NOT NULL DEFAULT TRUE,
    nombre VARCHAR(255) NOT NULL,
    teltransfer VARCHAR(32),
    fechainicio DATETIME NOT NULL,
    fechafin DATETIME NOT NULL,
    id_usuario INT NOT NULL,
    idCarrier INT,
    idBlacklist INT,
    activado BOOLEAN NOT NULL DEFAULT TRUE,
    pausa BOOLEAN NOT NULL DEFAULT FALSE,
    transferir BOOLEAN NOT NULL DEFAULT FALSE,
    abandonos BOOLEAN NOT NULL DEFAULT FALSE,
    velocidad INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS tbl_Mensaje (
    id INT AUTO_INCREMENT PRIMARY KEY,
    status INT NOT NULL DEFAULT 0,
    id_Bam INT NOT NULL DEFAULT 0,
    intentos INT NOT NULL DEFAULT 0,
    duracion INT NOT NULL DEFAULT 0,
    limiteintentos INT NOT NULL DEFAULT 1,
    archivo INT NOT NULL DEFAULT 0,
    telefono VARCHAR(255) NOT NULL,
    contenido TEXT,
    cuentas TEXT,
    campana VARCHAR(255),
    voz VARCHAR(64),
    id_usuario INT NOT NULL,
    fecha DATETIME NULL,
    fechacarga DATETIME NOT NULL,
    id_campana INT NOT NULL,
    transfer VARCHAR(16) NOT NULL DEFAULT 'no',
    visible BOOLEAN NOT NULL DEFAULT TRUE,
    KEY (id_campana, status),
    KEY (telefono)
);

-- Usuario de la base que nombra configuracionWeb.yml
CREATE USER IF NOT EXISTS 'blaster'@'localhost' IDENTIFIED BY 'blaster';
CREATE USER IF NOT EXISTS 'blaster'@'127.0.0.1' IDENTIFIED BY 'blaster';
GRANT ALL PRIVILEGES ON blastermanager.* TO 'blaster'@'localhost';
GRANT ALL PRIVILEGES ON blastermanager.* TO 'blaster'@'127.0.0.1';
