-- Baza firmy kurierskiej (PostgreSQL): tabele i procedury, które wywołuje program.
-- Można ją wczytać ponownie: istniejące tabele i dane zostają.

-- Pracownicy: kolumny w kolejności, w jakiej czyta je SWorker.
CREATE TABLE IF NOT EXISTS pracownik (
	id_pracownik integer PRIMARY KEY,
	id_przelozony integer,
	imie varchar(40) NOT NULL,
	nazwisko varchar(40) NOT NULL,
	miasto varchar(40),
	ulica varchar(60),
	umowa varchar(20)
);

CREATE OR REPLACE PROCEDURE dodaj_pracownika(INOUT p_id_prac integer, INOUT p_id_szef integer,
	INOUT p_imie varchar, INOUT p_nazwisko varchar, INOUT p_miasto varchar, INOUT p_ulica varchar,
	INOUT p_umowa varchar)
LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO pracownik VALUES (p_id_prac, p_id_szef, p_imie, p_nazwisko, p_miasto, p_ulica, p_umowa);
END $$;

-- Oddziały: żadne okno ich nie dodaje, a każdy klient należy do jednego.
CREATE TABLE IF NOT EXISTS oddzial (
	id_oddzial integer PRIMARY KEY,
	miasto varchar(40) NOT NULL
);

INSERT INTO oddzial VALUES (1, 'Warszawa'), (2, 'Kraków'), (3, 'Gdańsk'), (4, 'Warszawa')
ON CONFLICT DO NOTHING;

-- Klienci: kolumny w kolejności, w jakiej czyta je SearchClient.
CREATE TABLE IF NOT EXISTS klient (
	id_klient integer PRIMARY KEY,
	id_oddzial integer NOT NULL REFERENCES oddzial,
	imie varchar(40) NOT NULL,
	nazwisko varchar(40) NOT NULL,
	miasto varchar(40),
	ulica varchar(60),
	lokal_n varchar(10),
	nr_kod varchar(10),
	telefon varchar(20)
);

CREATE OR REPLACE PROCEDURE dodaj_klienta(INOUT p_id_klient integer, INOUT p_id_oddzial integer,
	INOUT p_imie varchar, INOUT p_nazwisko varchar, INOUT p_miasto varchar, INOUT p_ulica varchar,
	INOUT p_lokal_n varchar, INOUT p_nr_kod varchar, INOUT p_telefon varchar)
LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO klient VALUES (p_id_klient, p_id_oddzial, p_imie, p_nazwisko, p_miasto, p_ulica,
		p_lokal_n, p_nr_kod, p_telefon);
END $$;

CREATE OR REPLACE PROCEDURE znajdz_klienta(INOUT p_id_klient integer, INOUT wynik refcursor)
LANGUAGE plpgsql AS $$
BEGIN
	OPEN wynik FOR SELECT * FROM klient WHERE id_klient = p_id_klient;
END $$;

-- Klienci oddziałów w danym mieście; pierwsza kolumna to oddział (jego miasto).
CREATE OR REPLACE PROCEDURE wypisz_klienta_dep_miasto(INOUT p_miasto varchar, INOUT wynik refcursor)
LANGUAGE plpgsql AS $$
BEGIN
	OPEN wynik FOR SELECT o.miasto, k.* FROM oddzial o JOIN klient k ON k.id_oddzial = o.id_oddzial
		WHERE o.miasto = p_miasto ORDER BY k.id_klient;
END $$;

CREATE OR REPLACE PROCEDURE wypisz_klienta_name(INOUT p_nazwisko varchar, INOUT p_imie varchar,
	INOUT wynik refcursor)
LANGUAGE plpgsql AS $$
BEGIN
	OPEN wynik FOR SELECT * FROM klient WHERE nazwisko = p_nazwisko AND imie = p_imie
		ORDER BY id_klient;
END $$;

-- Przesyłki: kolumny w kolejności, w jakiej czyta je SearchPackage.
CREATE TABLE IF NOT EXISTS przesylka (
	id_przesylka serial PRIMARY KEY,
	id_klient integer NOT NULL REFERENCES klient,
	rozmiar varchar(20),
	data_nadania date,
	priorytet integer,
	waga double precision,
	miasto_adr varchar(40),
	ulica_adr varchar(60),
	lokal_n varchar(10),
	nr_kod varchar(10),
	koszt double precision,
	stan varchar(30),
	adresat varchar(100)
);

-- Nadawca to klient o danym imieniu i nazwisku; gdy nie ma takiego, nic nie zapisuje i kończy się błędem.
CREATE OR REPLACE PROCEDURE dodaj_przesylke(INOUT p_imie varchar, INOUT p_nazwisko varchar,
	INOUT p_rozmiar varchar, INOUT p_data_nadania date, INOUT p_priorytet integer,
	INOUT p_waga double precision, INOUT p_miasto_adr varchar, INOUT p_ulica_adr varchar,
	INOUT p_lokal_n varchar, INOUT p_nr_kod varchar, INOUT p_koszt double precision,
	INOUT p_stan varchar, INOUT p_adresat varchar)
LANGUAGE plpgsql AS $$
DECLARE
	v_id_klient integer;
BEGIN
	SELECT id_klient INTO STRICT v_id_klient FROM klient WHERE imie = p_imie AND nazwisko = p_nazwisko;
	INSERT INTO przesylka (id_klient, rozmiar, data_nadania, priorytet, waga, miasto_adr, ulica_adr,
		lokal_n, nr_kod, koszt, stan, adresat)
	VALUES (v_id_klient, p_rozmiar, p_data_nadania, p_priorytet, p_waga, p_miasto_adr, p_ulica_adr,
		p_lokal_n, p_nr_kod, p_koszt, p_stan, p_adresat);
END $$;

CREATE OR REPLACE PROCEDURE wyszukaj_paczke_id(INOUT p_id_przesylka integer, INOUT wynik refcursor)
LANGUAGE plpgsql AS $$
BEGIN
	OPEN wynik FOR SELECT * FROM przesylka WHERE id_przesylka = p_id_przesylka;
END $$;

CREATE OR REPLACE PROCEDURE znajdz_paczke_client(INOUT p_nazwisko varchar, INOUT p_imie varchar,
	INOUT wynik refcursor)
LANGUAGE plpgsql AS $$
BEGIN
	OPEN wynik FOR SELECT p.* FROM przesylka p JOIN klient k ON k.id_klient = p.id_klient
		WHERE k.nazwisko = p_nazwisko AND k.imie = p_imie ORDER BY p.id_przesylka;
END $$;
